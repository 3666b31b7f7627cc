package com.pelmevex.android.announce.model;

import java.io.Serializable;

/**
 * One block of an announcement: type 1 is an image url, others text.
 */
public class AnnounceInfoModel implements Serializable {

	private int type;
	private String infor;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getInfor() {
		return infor;
	}

	public void setInfor(String infor) {
		this.infor = infor;
	}
}

package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * One content block: type 0 is text, other types hold an image url in infor.
 */
public class TopicContentModel implements Serializable {

	private int type;
	/**
	 * Holds text or an image url, as type says.
	 */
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

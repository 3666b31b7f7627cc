package com.pelmevex.android.info.model;

import java.io.Serializable;

/**
 * One block of an article: 0 text, 1 image path, 2 weibo, 3 link, 4 video.
 */
public class InfoPostContentModel implements Serializable {

	private int type;
	private String infor;
	private WeiboModel weiboModel;
	private InfoSpecialModel infoSpecialModel;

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

	public WeiboModel getWeiboModel() {
		return weiboModel;
	}

	public void setWeiboModel(WeiboModel weiboModel) {
		this.weiboModel = weiboModel;
	}

	public InfoSpecialModel getInfoSpecialModel() {
		return infoSpecialModel;
	}

	public void setInfoSpecialModel(InfoSpecialModel infoSpecialModel) {
		this.infoSpecialModel = infoSpecialModel;
	}
}

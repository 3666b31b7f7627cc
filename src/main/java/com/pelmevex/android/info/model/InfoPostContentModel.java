/*
 * Content block that adds a weibo post and a link or video part to the inherited type and infor
 * fields.
 */
package com.pelmevex.android.info.model;

import com.brasanix.forum.android.model.TopicContentModel;

/**
 * One block of an article: 0 text, 1 image path, 2 weibo, 3 link, 4 video.
 */
public class InfoPostContentModel extends TopicContentModel {

	/**
	 * InfoServiceImplHelper sets each of these only when the block has a matching "weibo" or
	 * "special" object; otherwise they stay null.
	 */
	private WeiboModel weiboModel;
	private InfoSpecialModel infoSpecialModel;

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

/*
 * One article's parsed reply: the rs code through BaseModel, a base url, and the content blocks in
 * the order of the reply's "content" array.
 */
package com.pelmevex.android.info.model;

import com.brasanix.forum.android.model.BaseModel;

import java.util.List;

/**
 * One article's content; image blocks hold paths relative to baseUrl.
 */
public class InfoPostModel extends BaseModel {

	/**
	 * Filled from "img_url"; it is "" when that key is missing.
	 */
	private String baseUrl;
	private List<InfoPostContentModel> contentList;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public List<InfoPostContentModel> getContentList() {
		return contentList;
	}

	public void setContentList(List<InfoPostContentModel> contentList) {
		this.contentList = contentList;
	}
}

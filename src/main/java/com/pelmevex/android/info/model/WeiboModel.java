/*
 * Serializable bean for the "weibo" object of an article block, set on InfoPostContentModel only
 * when the block has one.
 */
package com.pelmevex.android.info.model;

import java.io.Serializable;

/**
 * A weibo post quoted in an article.
 */
public class WeiboModel implements Serializable {

	private String text;
	/**
	 * The parser fills these two fields from "bmiddle_pic" and "original_pic" with optString, so
	 * each is "" when absent.
	 */
	private String bmiddlePic;
	private String originalPic;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBmiddlePic() {
		return bmiddlePic;
	}

	public void setBmiddlePic(String bmiddlePic) {
		this.bmiddlePic = bmiddlePic;
	}

	public String getOriginalPic() {
		return originalPic;
	}

	public void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}
}

/*
 * Serializable bean for the "special" part of an article block, filled key by key by
 * InfoServiceImplHelper.getInfoPostList. One class serves both link and video blocks, so an
 * instance may use only some of its fields.
 */
package com.pelmevex.android.info.model;

import java.io.Serializable;

/**
 * A link block (type 1 phone, 2 video, 3 web) or a video with its m3u8 urls.
 */
public class InfoSpecialModel implements Serializable {

	private int type;
	private String text;
	private String url;
	private String imgUrl;
	private String pageUrl;
	/**
	 * True only when the reply's "m3u8_valid" is exactly 1; any other value or a missing key gives
	 * false.
	 */
	private boolean m3u8Valid;
	/**
	 * The parser reads these three urls with optString, so a missing key leaves "" rather than
	 * null.
	 */
	private String m3u8Url;
	private String m3u8HDUrl;
	private String m3u8HD2Url;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public boolean isM3u8Valid() {
		return m3u8Valid;
	}

	public void setM3u8Valid(boolean m3u8Valid) {
		this.m3u8Valid = m3u8Valid;
	}

	public String getM3u8Url() {
		return m3u8Url;
	}

	public void setM3u8Url(String m3u8Url) {
		this.m3u8Url = m3u8Url;
	}

	public String getM3u8HDUrl() {
		return m3u8HDUrl;
	}

	public void setM3u8HDUrl(String m3u8HDUrl) {
		this.m3u8HDUrl = m3u8HDUrl;
	}

	public String getM3u8HD2Url() {
		return m3u8HD2Url;
	}

	public void setM3u8HD2Url(String m3u8HD2Url) {
		this.m3u8HD2Url = m3u8HD2Url;
	}
}

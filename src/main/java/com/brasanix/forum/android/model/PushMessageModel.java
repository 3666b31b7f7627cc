package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * A pushed message: its title, its description and the url of the page it opens.
 */
public class PushMessageModel implements Serializable {

	private String title;
	private String pushDesc;
	/**
	 * Passed as "webViewUrl" to WebViewActivity when the push is tapped; parsed with optString, so
	 * a missing url is "".
	 */
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPushDesc() {
		return pushDesc;
	}

	public void setPushDesc(String pushDesc) {
		this.pushDesc = pushDesc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

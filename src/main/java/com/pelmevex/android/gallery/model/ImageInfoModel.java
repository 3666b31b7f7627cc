package com.pelmevex.android.gallery.model;

import java.io.Serializable;

/**
 * The fetched info of one gallery picture; status 0 means it can't be shown.
 */
public class ImageInfoModel implements Serializable {

	private int status;
	private String url;
	/**
	 * 0 when the reply has no usable "ratio", so a height worked out as width times ratio comes
	 * out 0.
	 */
	private double ratio;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
}

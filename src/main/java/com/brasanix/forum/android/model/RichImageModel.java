package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * An image of a page, handed to the image preview.
 */
public class RichImageModel implements Serializable {

	/**
	 * Matched with equals against the preview's imageUrl extra to find where the preview starts.
	 */
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

/*
 * Serializable bean for one gallery picture, addressed by board and topic id and holding its url
 * and shape; GalleryService.getSingleImageInfo takes the same id pair.
 */
package com.pelmevex.android.gallery.model;

import java.io.Serializable;

/**
 * One gallery picture; ratio is its height over its width.
 */
public class GalleryModel implements Serializable {

	private long boardId;
	private long topicId;
	private String url;
	/**
	 * For example, 1.5 with a width of 400 gives a height of 600; it is 0.0 until set.
	 */
	private double ratio;

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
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

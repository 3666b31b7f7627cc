/*
 * Plain serializable holder of an announcement's title, author, id, start value and content
 * blocks, with getters and setters and no checks.
 */
package com.pelmevex.android.announce.model;

import java.io.Serializable;
import java.util.List;

/**
 * One announcement with its content blocks.
 */
public class AnnounceDetailModel implements Serializable {

	/**
	 * Null until set; each entry is an AnnounceInfoModel, whose type and infor come from
	 * TopicContentModel.
	 */
	private List<AnnounceInfoModel> infoModels;
	private String title;
	private String author;
	/**
	 * Named startData, while AnnounceListModel uses startDate; the accessors follow each field's
	 * name.
	 */
	private long startData;
	private long announceId;

	public List<AnnounceInfoModel> getInfoModels() {
		return infoModels;
	}

	public void setInfoModels(List<AnnounceInfoModel> infoModels) {
		this.infoModels = infoModels;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public long getStartData() {
		return startData;
	}

	public void setStartData(long startData) {
		this.startData = startData;
	}

	public long getAnnounceId() {
		return announceId;
	}

	public void setAnnounceId(long announceId) {
		this.announceId = announceId;
	}
}

/*
 * Plain serializable holder of one list row: the board it belongs to, the announcement id, author,
 * start value and subject, with getters and setters and no checks.
 */
package com.pelmevex.android.announce.model;

import java.io.Serializable;

/**
 * One entry of the announcement list.
 */
public class AnnounceListModel implements Serializable {

	private long boardId;
	/**
	 * An announcement id, held as a long like the one in AnnounceDetailModel.
	 */
	private long announceId;
	private String author;
	private long startDate;
	private String subject;

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public long getAnnounceId() {
		return announceId;
	}

	public void setAnnounceId(long announceId) {
		this.announceId = announceId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}

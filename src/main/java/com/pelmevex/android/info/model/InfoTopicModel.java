/*
 * One article row of an info list, built by InfoServiceImplHelper.getInfoTopicList from one "list"
 * entry; the page-wide paging values are copied into each row through BaseModel setters.
 */
package com.pelmevex.android.info.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * One article of an info list.
 */
public class InfoTopicModel extends BaseModel {

	/**
	 * Taken from the entry's "board_id" when present, otherwise the board id the list was
	 * requested for.
	 */
	private long boardId;
	private long topicId;
	private String title;
	private String nickName;
	private int sourceType;
	/**
	 * Read from "last_reply_date"; 0 when the key is missing.
	 */
	private long replyTime;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}
}

/*
 * Plain bean for one row of an encyclopedia list page, as EncyclService.getEncyclListModels
 * returns it, with ids, text, author, counters and times. Its filterModels list uses the same
 * FilterModel type that the service takes back as its filter argument.
 */
package com.pelmevex.android.encycl.model;

import com.brasanix.forum.android.model.BaseModel;

import java.util.List;

/**
 * One encyclopedia list entry; the first entry of a page also carries the filters.
 */
public class EncyclListModel extends BaseModel {

	private long boardId;
	/**
	 * The value to pass to EncyclService.getEncyclDetailModel, which takes a topic id of this same
	 * long type.
	 */
	private long topicId;
	private String title;
	private String content;
	private int hits;
	private String icon;
	private String nickName;
	private String picPath;
	private int replies;
	private long userId;
	private String baseUrl;
	private int sourceType;
	private long replyTime;
	/**
	 * False until set.
	 */
	private boolean show;
	/**
	 * getEncyclListModels takes an ArrayList, but this getter returns a List, so a caller must
	 * wrap it in a new ArrayList unless it already is one. Even then the FilterModel objects are
	 * shared, so changing select flags on their items changes the ones this row holds.
	 */
	private List<FilterModel> filterModels;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public int getReplies() {
		return replies;
	}

	public void setReplies(int replies) {
		this.replies = replies;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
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

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public List<FilterModel> getFilterModels() {
		return filterModels;
	}

	public void setFilterModels(List<FilterModel> filterModels) {
		this.filterModels = filterModels;
	}
}

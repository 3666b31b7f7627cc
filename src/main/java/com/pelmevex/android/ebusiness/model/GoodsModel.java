/*
 * Holds one goods item as a shop list shows it, in 23 fields, each stored and returned as given by
 * its getter and setter. Board, topic, user and goods fields sit side by side, and tbkItemsTotal
 * is a per-object field, so each item keeps its own copy of the list's total.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;

/**
 * One goods item of a shop list; tbkItemsTotal is the list's total count.
 */
public class GoodsModel implements Serializable {

	private long boardId;
	private String boardName;
	private int essence;
	private int forumId;
	private int hits;
	private int hot;
	/**
	 * A long with no unit stated in this class; 0 until set.
	 */
	private long lastReplyDate;
	private String picPath;
	private int replies;
	private int status;
	private String title;
	private int top;
	private long topicId;
	private int type;
	private int uploadType;
	private long userId;
	private String userNickName;
	/**
	 * A float that starts at 0; nothing here guards against a zero ratio, so a caller that divides
	 * by it must check first.
	 */
	private float ratio;
	/**
	 * Text, unlike the numeric fields around it, and null until set.
	 */
	private String price;
	/**
	 * A long, so a total above the int range still fits; 0 until set.
	 */
	private long tbkItemsTotal;
	private String clickUrl;
	/**
	 * A long id held apart from topicId; both are 0 until set.
	 */
	private long numIid;
	/**
	 * isFavor is this flag's getter; false until set.
	 */
	private boolean favor;

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public int getEssence() {
		return essence;
	}

	public void setEssence(int essence) {
		this.essence = essence;
	}

	public int getForumId() {
		return forumId;
	}

	public void setForumId(int forumId) {
		this.forumId = forumId;
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public long getLastReplyDate() {
		return lastReplyDate;
	}

	public void setLastReplyDate(long lastReplyDate) {
		this.lastReplyDate = lastReplyDate;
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public long getTbkItemsTotal() {
		return tbkItemsTotal;
	}

	public void setTbkItemsTotal(long tbkItemsTotal) {
		this.tbkItemsTotal = tbkItemsTotal;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public long getNumIid() {
		return numIid;
	}

	public void setNumIid(long numIid) {
		this.numIid = numIid;
	}

	public boolean isFavor() {
		return favor;
	}

	public void setFavor(boolean favor) {
		this.favor = favor;
	}
}

/*
 * Extends BaseModel, so the reply's rs, error code and paging values travel with the forum data;
 * the fields here have plain getters and setters.
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * The forum overview: visitor counts, when it was fetched and its board categories.
 */
public class ForumModel extends BaseModel {

	/**
	 * Counts read 0 until set.
	 */
	private int onlineUserNum;
	private int tdVisitors;
	private long lastUpdateTime;
	/**
	 * Null until set; each entry holds its own boards.
	 */
	private List<BoardCategoryModel> boardCategoryList;

	public int getOnlineUserNum() {
		return onlineUserNum;
	}

	public void setOnlineUserNum(int onlineUserNum) {
		this.onlineUserNum = onlineUserNum;
	}

	public int getTdVisitors() {
		return tdVisitors;
	}

	public void setTdVisitors(int tdVisitors) {
		this.tdVisitors = tdVisitors;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public List<BoardCategoryModel> getBoardCategoryList() {
		return boardCategoryList;
	}

	public void setBoardCategoryList(List<BoardCategoryModel> boardCategoryList) {
		this.boardCategoryList = boardCategoryList;
	}
}

/*
 * Plain serializable holder of a board's id, name, counts, picture path, permission and base url,
 * with getters and setters and no checks. The boards field makes the type recursive, so one entry
 * can carry further BoardModel objects.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * One forum board; a paired entry holds its two boards in boards.
 */
public class BoardModel implements Serializable {

	private long boardId;
	private String boardName;
	private long lastPostsDate;
	/**
	 * Counts read 0 until set, since int fields start at 0.
	 */
	private int postsTotalNum;
	private int todayPostsNum;
	private int topicTotalNum;
	private String picPath;
	/**
	 * Stored as a bare int; nothing here gives its values meaning.
	 */
	private int permission;
	private String baseUrl;
	/**
	 * Null until setBoards is called; its entries are BoardModel again and are serialized with
	 * this object when the list itself is serializable.
	 */
	private List<BoardModel> boards;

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

	public long getLastPostsDate() {
		return lastPostsDate;
	}

	public void setLastPostsDate(long lastPostsDate) {
		this.lastPostsDate = lastPostsDate;
	}

	public int getPostsTotalNum() {
		return postsTotalNum;
	}

	public void setPostsTotalNum(int postsTotalNum) {
		this.postsTotalNum = postsTotalNum;
	}

	public int getTodayPostsNum() {
		return todayPostsNum;
	}

	public void setTodayPostsNum(int todayPostsNum) {
		this.todayPostsNum = todayPostsNum;
	}

	public int getTopicTotalNum() {
		return topicTotalNum;
	}

	public void setTopicTotalNum(int topicTotalNum) {
		this.topicTotalNum = topicTotalNum;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public int getPermission() {
		return permission;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public List<BoardModel> getBoards() {
		return boards;
	}

	public void setBoards(List<BoardModel> boards) {
		this.boards = boards;
	}
}

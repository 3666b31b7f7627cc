/*
 * Plain serializable holder with getters and setters and no checks; ForumModel lists these in
 * boardCategoryList.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of boards; its type tells how boardList is laid out (1 one board each, 2 pairs).
 */
public class BoardCategoryModel implements Serializable {

	private long boardCategoryId;
	private String boardCategoryName;
	/**
	 * The setter stores any int; no value is checked here.
	 */
	private int boardCategoryType;
	/**
	 * Null until setBoardList is called.
	 */
	private List<BoardModel> boardList;

	public long getBoardCategoryId() {
		return boardCategoryId;
	}

	public void setBoardCategoryId(long boardCategoryId) {
		this.boardCategoryId = boardCategoryId;
	}

	public String getBoardCategoryName() {
		return boardCategoryName;
	}

	public void setBoardCategoryName(String boardCategoryName) {
		this.boardCategoryName = boardCategoryName;
	}

	public int getBoardCategoryType() {
		return boardCategoryType;
	}

	public void setBoardCategoryType(int boardCategoryType) {
		this.boardCategoryType = boardCategoryType;
	}

	public List<BoardModel> getBoardList() {
		return boardList;
	}

	public void setBoardList(List<BoardModel> boardList) {
		this.boardList = boardList;
	}
}

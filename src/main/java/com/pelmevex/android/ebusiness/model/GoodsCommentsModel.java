/*
 * Holds a goods item's comment counts and one list of its comments; nothing here links the counts
 * to the list, so total need not equal the list's size.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;
import java.util.List;

/**
 * The comment counts of a goods item and its comments.
 */
public class GoodsCommentsModel implements Serializable {

	private int allAppendCount;
	private int allBadCount;
	private int allNormalCount;
	private int feedGoodCount;
	/**
	 * index and total are set from outside and never checked against each other or against the
	 * list.
	 */
	private int index;
	private int total;
	/**
	 * Null until set; a reader must tell null apart from an empty list, as nothing here turns one
	 * into the other.
	 */
	private List<GoodsCommentDetail> goodsCommentDetaiList;

	public int getAllAppendCount() {
		return allAppendCount;
	}

	public void setAllAppendCount(int allAppendCount) {
		this.allAppendCount = allAppendCount;
	}

	public int getAllBadCount() {
		return allBadCount;
	}

	public void setAllBadCount(int allBadCount) {
		this.allBadCount = allBadCount;
	}

	public int getAllNormalCount() {
		return allNormalCount;
	}

	public void setAllNormalCount(int allNormalCount) {
		this.allNormalCount = allNormalCount;
	}

	public int getFeedGoodCount() {
		return feedGoodCount;
	}

	public void setFeedGoodCount(int feedGoodCount) {
		this.feedGoodCount = feedGoodCount;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<GoodsCommentDetail> getGoodsCommentDetaiList() {
		return goodsCommentDetaiList;
	}

	public void setGoodsCommentDetaiList(List<GoodsCommentDetail> goodsCommentDetaiList) {
		this.goodsCommentDetaiList = goodsCommentDetaiList;
	}
}

package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * Reply state shared by the models: the error code of a failed reply, "rs" and the paging values.
 */
public class BaseModel implements Serializable {

	/**
	 * Null on success; filled from "errcode" when rs is 0.
	 */
	private String errorCode;
	/**
	 * 1 means success and 0 failure, as BaseJsonHelper reads it.
	 */
	private int rs;
	/**
	 * Unset fields keep Java defaults: false, 0.
	 */
	private boolean hasNext;
	private int page;
	private int totalNum;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getRs() {
		return rs;
	}

	public void setRs(int rs) {
		this.rs = rs;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}

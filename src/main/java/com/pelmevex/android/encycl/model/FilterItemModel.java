/*
 * Serializable bean for one choosable value in a FilterModel's items list; select is false on a
 * new instance until set, and the other fields are plain data with no checks.
 */
package com.pelmevex.android.encycl.model;

import java.io.Serializable;

/**
 * One value of a filter; select marks it chosen by the user.
 */
public class FilterItemModel implements Serializable {

	private long itemId;
	private String itemKey;
	private String itemName;
	private boolean select;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

/*
 * Serializable bean for one filter of an encyclopedia list, holding its attribute data and its
 * choosable values; lists of these ride on EncyclListModel and go back to
 * EncyclService.getEncyclListModels.
 */
package com.pelmevex.android.encycl.model;

import java.io.Serializable;
import java.util.List;

/**
 * A filter (attribute) of an encyclopedia list and its items.
 */
public class FilterModel implements Serializable {

	private long attribId;
	private String attribName;
	private int attribType;
	private int selectType;
	private String unit;
	private int valueType;
	/**
	 * Serializing this model works only if the list object is itself serializable, as ArrayList
	 * is; FilterItemModel is serializable too. Null until set.
	 */
	private List<FilterItemModel> items;

	public long getAttribId() {
		return attribId;
	}

	public void setAttribId(long attribId) {
		this.attribId = attribId;
	}

	public String getAttribName() {
		return attribName;
	}

	public void setAttribName(String attribName) {
		this.attribName = attribName;
	}

	public int getAttribType() {
		return attribType;
	}

	public void setAttribType(int attribType) {
		this.attribType = attribType;
	}

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getValueType() {
		return valueType;
	}

	public void setValueType(int valueType) {
		this.valueType = valueType;
	}

	public List<FilterItemModel> getItems() {
		return items;
	}

	public void setItems(List<FilterItemModel> items) {
		this.items = items;
	}
}

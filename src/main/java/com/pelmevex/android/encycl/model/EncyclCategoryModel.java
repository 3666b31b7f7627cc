package com.pelmevex.android.encycl.model;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the encyclopedia category tree; a leaf's childList is null.
 */
public class EncyclCategoryModel implements Serializable {

	/**
	 * findTreeNodeByKey matches on this id and returns the first hit in preorder, so ids are
	 * expected to be unique within one tree.
	 */
	private int categoryId;
	private String categoryName;
	private int topicCount;
	/**
	 * Serializing any node also writes every node reachable through parent and childList, which is
	 * normally the whole tree.
	 */
	private EncyclCategoryModel parent;
	private List<EncyclCategoryModel> childList;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getTopicCount() {
		return topicCount;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public EncyclCategoryModel getParent() {
		return parent;
	}

	public void setParent(EncyclCategoryModel parent) {
		this.parent = parent;
	}

	public List<EncyclCategoryModel> getChildList() {
		return childList;
	}

	public void setChildList(List<EncyclCategoryModel> childList) {
		this.childList = childList;
	}

	/**
	 * Searches this node, then its descendants depth first, for the given category id; null when
	 * no node has it.
	 */
	public EncyclCategoryModel findTreeNodeByKey(int key) {
		// The node itself is checked before its children, so a parent wins over a descendant with
		// the same id.
		if (categoryId == key) {
			return this;
		}
		// A null childList ends the branch here; an empty list ends it the same way.
		if (childList != null) {
			for (EncyclCategoryModel child : childList) {
				EncyclCategoryModel node = child.findTreeNodeByKey(key);
				if (node != null) {
					return node;
				}
			}
		}
		return null;
	}
}

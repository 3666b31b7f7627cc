/*
 * Contract for the encyclopedia: walking the category tree, loading it from the server or the
 * local store, and fetching list pages and entries.
 */
package com.pelmevex.android.service;

import com.pelmevex.android.encycl.model.EncyclCategoryModel;
import com.pelmevex.android.encycl.model.EncyclDetailModel;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.encycl.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The encyclopedia service: the category tree, the lists and the entries.
 */
public interface EncyclService {

	/**
	 * Each tree query has a root-plus-id form and a node form. A root and an id can be turned into
	 * a node with EncyclCategoryModel.findTreeNodeByKey, which gives null when the id is absent.
	 */
	List<EncyclCategoryModel> findParentNodes(EncyclCategoryModel root, int categoryId);

	List<EncyclCategoryModel> findParentNodes(EncyclCategoryModel node);

	List<EncyclCategoryModel> findChildNodes(EncyclCategoryModel root, int categoryId);

	List<EncyclCategoryModel> findChildNodes(EncyclCategoryModel node);

	EncyclCategoryModel findPParentNode(EncyclCategoryModel node);

	EncyclCategoryModel findParentNode(EncyclCategoryModel node);

	boolean showBackBtn(EncyclCategoryModel node);

	EncyclCategoryModel getEncyclCategoryModelByNet();

	EncyclCategoryModel getEncyclCategoryModelByLocal();

	void TraverseTree(EncyclCategoryModel encyclCategoryModel);

	List<EncyclCategoryModel> getBrotherCategoryList(EncyclCategoryModel brother);

	List<EncyclCategoryModel> getRootChildCategoryModel(EncyclCategoryModel root);

	/**
	 * Takes a long category id, wider than EncyclCategoryModel's int id, and an ArrayList, so a
	 * plain List must be copied first.
	 */
	List<EncyclListModel> getEncyclListModels(long categoryId, ArrayList<FilterModel> filterList, int page, int pageSize);

	EncyclDetailModel getEncyclDetailModel(long topicId);
}

/*
 * Answers navigation questions about an encyclopedia category tree, and loads that tree and its
 * content. Tree lookups only follow the getParent and getChildList links of EncyclCategoryModel.
 * The node's depth decides whether a lookup gives null, an empty placeholder model or real nodes.
 * The category tree is fetched from the network and parsed by EncyclServiceImplHelper, and its raw
 * JSON is cached on a background thread; getEncyclCategoryModelByLocal parses that cached JSON
 * again. When a list or detail response fails to parse, its server error code is carried in a
 * placeholder model.
 */
package com.pelmevex.android.service.impl;

import android.content.Context;

import com.pelmevex.android.api.EncyclApiRequester;
import com.pelmevex.android.encycl.db.AutogenEncyclBoardBoardDBUtil;
import com.pelmevex.android.encycl.model.EncyclCategoryModel;
import com.pelmevex.android.encycl.model.EncyclDetailModel;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.encycl.model.FilterModel;
import com.pelmevex.android.service.EncyclService;
import com.pelmevex.android.service.impl.helper.EncyclServiceImplHelper;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EncyclServiceImpl implements EncyclService {
	
	private Context context;
	
	public EncyclServiceImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<EncyclCategoryModel> findParentNodes(EncyclCategoryModel root, int categoryId) {
		EncyclCategoryModel node = root.findTreeNodeByKey(categoryId);
		// Gives null when the key is not found, because the node overload returns null for a null
		// node.
		return findParentNodes(node);
	}
	
	/**
	 * Returns the child list of the node's grandparent, which is the node's parent together with
	 * its siblings. The result is null when the node is null, has no parent or no grandparent, or
	 * when the grandparent has no child list. Example: for C in the tree R→A→B→C, the result is
	 * A's child list, which contains B.
	 */
	@Override
	public List<EncyclCategoryModel> findParentNodes(EncyclCategoryModel node) {
		if(node != null) {
			EncyclCategoryModel parentCategoryModel = node.getParent();

			if(parentCategoryModel == null) {
				return null;
			}
			
			EncyclCategoryModel pparentCategoryModel = parentCategoryModel.getParent();

			if(pparentCategoryModel == null) {
				return null;
			}
			
			List<EncyclCategoryModel> childList = pparentCategoryModel.getChildList();
			
			if(childList != null) {
				return childList;
			}
		}
		
		return null;
	}
	
	@Override
	public List<EncyclCategoryModel> findChildNodes(EncyclCategoryModel root, int categoryId) {
		EncyclCategoryModel node = root.findTreeNodeByKey(categoryId);
		return findChildNodes(node);
	}
	
	@Override
	public List<EncyclCategoryModel> findChildNodes(EncyclCategoryModel node) {
		if(node != null) {
			List<EncyclCategoryModel> childList = node.getChildList();
			
			if(childList != null) {
				return childList;
			}
		}
		
		return null;
	}
	
	/**
	 * Traced on R→A→B→C: C gives A, because A has a parent. B gives null, because its grandparent
	 * R has no parent. A and R each give a new empty model, because they have no grandparent.
	 */
	@Override
	public EncyclCategoryModel findPParentNode(EncyclCategoryModel node) {
		EncyclCategoryModel parent = node.getParent();

		EncyclCategoryModel pparent;

		if (parent == null) {
			pparent = new EncyclCategoryModel();
		} else {
			pparent = parent.getParent();
			if (pparent == null) {
				pparent = new EncyclCategoryModel();
			}else {
				EncyclCategoryModel ppparent = pparent.getParent();
				if (ppparent == null) {
					pparent = null;
				}
			}
		}

		return pparent;
	}

	/**
	 * Traced on R→A→B→C: C gives B and B gives A. A gives null, because its parent R is the root.
	 * R gives a new empty model.
	 */
	@Override
	public EncyclCategoryModel findParentNode(EncyclCategoryModel node) {
		EncyclCategoryModel parent = node.getParent();

		if (parent == null) {
			parent = new EncyclCategoryModel();
		} else {
			EncyclCategoryModel pparent = parent.getParent();

			if (pparent == null) {
				parent = null;
			}
		}
		return parent;
	}

	/**
	 * True only for nodes at depth two or more: C and B in R→A→B→C give true, while A and R give
	 * false.
	 */
	@Override
	public boolean showBackBtn(EncyclCategoryModel node) {
		EncyclCategoryModel parent = node.getParent();
		
		if (parent == null) {
			return false;
		} else {
			EncyclCategoryModel pparent = parent.getParent();
			
			if (pparent == null) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * 获取网络数据
	 * 
	 */
	@Override
	public EncyclCategoryModel getEncyclCategoryModelByNet() {

		String jsonStrs = EncyclApiRequester.getEncyclJsonStr(context);
		EncyclCategoryModel encyclCategoryModel = EncyclServiceImplHelper.parseJsonStrs(jsonStrs);

		//缓存到本地
		if (encyclCategoryModel != null) {
			// The cache is written only after a successful parse, and not on the calling thread.
			// The old board list is deleted before the raw JSON is stored, and the method returns
			// without waiting for the write.
			new Thread(){
				public void run() {
					AutogenEncyclBoardBoardDBUtil.getInstance(context).delteBoardList();
					AutogenEncyclBoardBoardDBUtil.getInstance(context).updateBoardJsonString(jsonStrs);
				};
			}.start();
		}

		return encyclCategoryModel;
	}

	/**
	 * 获取本地数据
	 * 
	 */
	@Override
	public EncyclCategoryModel getEncyclCategoryModelByLocal() {
		String jsonStr = null;
		EncyclCategoryModel encyclCategoryModel = null;

		try {
			// An exception from the cache read is printed and leaves jsonStr null, so the method
			// returns null rather than failing.
			jsonStr = AutogenEncyclBoardBoardDBUtil.getInstance(context).getBoardJsonString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (jsonStr != null && !StringUtil.isEmpty(jsonStr)) {
			encyclCategoryModel = EncyclServiceImplHelper.parseJsonStrs(jsonStr);
		}

		return encyclCategoryModel;
	}

	@Override
	public void TraverseTree(EncyclCategoryModel encyclCategoryModel) {

		// The string built by iteratorTree is not used here.
		iteratorTree(encyclCategoryModel);
	}
	
	@Override
	public List<EncyclCategoryModel> getBrotherCategoryList(EncyclCategoryModel brother) {

		List<EncyclCategoryModel> list = null;

		// A node with no parent gets a new empty list. Otherwise the parent's child list is
		// returned as it is, so it includes the node itself.
		EncyclCategoryModel parent = brother.getParent();
		if (parent == null) {
			list = new ArrayList<EncyclCategoryModel>();
		} else {
			list = parent.getChildList();
		}
		return list;
	}

	/**
	 * Builds a pre-order text of the subtree: the node's own toString first, but only when it has
	 * no parent, then each child followed by that child's descendants. Example: for root R with
	 * children A and B, where A has child C, the text is R, A, C, B.
	 */
	private String iteratorTree(EncyclCategoryModel parent) {
		StringBuilder sb = new StringBuilder();
		
		if (parent != null) {
			
			if(parent.getParent() == null) {
				// 根节点
				sb.append(parent.toString());
			}
			
			List<EncyclCategoryModel> childList = parent.getChildList();

			for (EncyclCategoryModel child : childList) {
				sb.append(child.toString());

				if (child.getChildList() != null
						&& child.getChildList().size() > 0) {
					sb.append(iteratorTree(child));
				}
			}
		}

		return sb.toString();
	}

	@Override
	//获取宝典根节点下的子项
	public List<EncyclCategoryModel> getRootChildCategoryModel(EncyclCategoryModel root) {

		List<EncyclCategoryModel> childrenList = null;
		
		if(root != null) {
			childrenList = root.getChildList();
		}
		
		return childrenList;
	}

	//获取宝典列表中子模块的数据
	@Override
	public List<EncyclListModel> getEncyclListModels(long categoryId, ArrayList<FilterModel> filterList, int page, int pageSize) {
		// The filters become a query JSON string before the request; page and pageSize are passed
		// on unchanged.
		String jsonStr = EncyclApiRequester.getEncyclListModels(context, categoryId, EncyclServiceImplHelper.createQueryJson(filterList), page, pageSize);
		List<EncyclListModel> encyclListModels = EncyclServiceImplHelper.parseEncyclListModels(jsonStr);
		// When parsing fails, the caller still gets a list that is not null. It is either empty or
		// holds one model whose only set value is the server error code.
		if(encyclListModels == null) {
			encyclListModels = new ArrayList<EncyclListModel>();
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if(!StringUtil.isEmpty(errorCode)) {
				EncyclListModel encModel = new EncyclListModel();
				encModel.setErrorCode(errorCode);
				encyclListModels.add(encModel);
			}
		}
		
		return encyclListModels;
	}

	/**
	 * 获取指定宝典ID的内容数据
	 */
	@Override
	public EncyclDetailModel getEncyclDetailModel(long topicId) {
		String jsonStr = EncyclApiRequester.getEncyclDetailModel(context, topicId);
		EncyclDetailModel encyclDetailModel = EncyclServiceImplHelper.parseEncyclDetailModel(jsonStr);
		
		// Unlike the list method, this can return null when the response gives neither a model nor
		// an error code.
		if(encyclDetailModel == null) {
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if(!StringUtil.isEmpty(errorCode)) {
				encyclDetailModel = new EncyclDetailModel();
				encyclDetailModel.setErrorCode(errorCode);
			}
		}
		return encyclDetailModel;
	}
}

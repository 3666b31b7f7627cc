/*
 * Parses JSON response strings into a category tree, a page of list items with their filters, and
 * one detail with attributes and content blocks. It also builds a JSON query string from the
 * filters the user has selected. Each public parser returns null when "rs" is 0 or missing. Each
 * one also catches any Exception, so a missing required object or array gives null too.
 * parseJsonStrs builds the tree by recursing through parseJsonStr. createQueryJson works the other
 * way, turning FilterModel lists such as those read by parseEncyclListModels back into JSON.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.api.constant.EncyclApiConstant;
import com.pelmevex.android.encycl.model.AttributeModel;
import com.pelmevex.android.encycl.model.EncyclCategoryModel;
import com.pelmevex.android.encycl.model.EncyclDetailModel;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.encycl.model.FilterItemModel;
import com.pelmevex.android.encycl.model.FilterModel;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.model.TopicContentModel;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncyclServiceImplHelper implements EncyclApiConstant, PostsApiConstant {

	/**
	 * Log tag used when parseEncyclDetailModel reports a failure.
	 */
	private static String TAG = "EncyclServiceImplHelper";

	/**
	 * Returns the root category read from "data", with a null parent, or null when "rs" is 0 or
	 * any part of the tree fails to parse. A failure discards the whole tree rather than returning
	 * it partly built.
	 */
	public static EncyclCategoryModel parseJsonStrs(String jsonStrs) {
		EncyclCategoryModel parent = null;
		try {
			parent = new EncyclCategoryModel();
			JSONObject jsonObject = new JSONObject(jsonStrs);
			int rs = jsonObject.optInt("rs");
			if (rs == 0) {
				return null;
			} else {
				JSONObject jobj = jsonObject.optJSONObject("data");
				parent.setCategoryId(jobj.optInt("category_id", 0));
				parent.setCategoryName(jobj.optString("category_name", ""));
				parent.setTopicCount(jobj.optInt("topic_count", 0));
				parent.setParent(null);
				JSONArray parentArray = jobj.optJSONArray("children");
				// A node with no "children", or an empty array, gets a null child list rather than
				// an empty one, so a caller checks for null to detect a leaf.
				if (parentArray != null && parentArray.length() != 0) {
					parseJsonStr(parent, parentArray);
				} else {
					parent.setChildList(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			parent = null;
		}
		return parent;
	}

	/**
	 * Walks the tree depth first. Each child is linked to its parent and added to the list before
	 * its own children are parsed, and the finished list is attached to the parent only after the
	 * loop. The return value is the same parent that was passed in, and both callers ignore it.
	 * Recursion depth equals the nesting depth of "children".
	 */
	private static EncyclCategoryModel parseJsonStr(
			EncyclCategoryModel parent, JSONArray jsonArray) {
		List<EncyclCategoryModel> childList = new ArrayList<EncyclCategoryModel>();
		for (int i = 0, len = jsonArray.length(); i < len; i++) {
			EncyclCategoryModel child = new EncyclCategoryModel();
			JSONObject json = jsonArray.optJSONObject(i);
			child.setCategoryId(json.optInt("category_id", 0));
			child.setCategoryName(json.optString("category_name", ""));
			child.setTopicCount(json.optInt("topic_count", 0));
			child.setParent(parent);
			childList.add(child);
			JSONArray childArray = json.optJSONArray("children");
			if (childArray != null && childArray.length() != 0) {
				parseJsonStr(child, childArray);
			} else {
				child.setChildList(null);
			}
		}
		parent.setChildList(childList);
		return parent;
	}

	/**
	 * Returns null when "rs" is 0 or any step throws, such as a missing "data", "items" or a
	 * filter's "values". Otherwise it returns one model per entry of "items", in order.
	 */
	public static List<EncyclListModel> parseEncyclListModels(String jsonStr) {
		List<EncyclListModel> encyclList = new ArrayList<EncyclListModel>();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			} else {
				// "has_next" is an integer flag, and any non-zero value means another page exists.
				boolean hasNext = jsonRoot.optInt("has_next") != 0;
				JSONObject jsonData = jsonRoot.optJSONObject("data");
				// The image base url sits on the root, beside "data", and is copied to every item.
				String baseUrl = jsonRoot.optString("img_url");

				JSONArray filterArray = jsonData.optJSONArray("attribs");
				List<FilterModel> filterModels = new ArrayList<FilterModel>();
				// Filters are optional; without "attribs" the filter list stays empty and no item
				// receives it.
				if (filterArray != null) {
					for (int i = 0, len = filterArray.length(); i < len; i++) {
						JSONObject json = filterArray.getJSONObject(i);
						FilterModel filterModel = new FilterModel();
						filterModel.setAttribId(json.optLong("attrib_id"));
						filterModel.setAttribName(json.optString("attrib_name"));
						filterModel.setAttribType(json.optInt("attrib_type"));
						filterModel.setSelectType(json.optInt("select_type"));
						filterModel.setUnit(json.optString("unit"));
						filterModel.setValueType(json.optInt("value_type"));
						JSONArray valueArray = json.optJSONArray("values");
						List<FilterItemModel> filterItemList = new ArrayList<FilterItemModel>();
						for (int j = 0, count = valueArray.length(); j < count; j++) {
							JSONObject value = valueArray.optJSONObject(j);
							FilterItemModel itemModel = new FilterItemModel();
							itemModel.setItemId(value.optLong("item_id"));
							itemModel.setItemKey(value.optString("key"));
							itemModel.setItemName(value.optString("name"));
							filterItemList.add(itemModel);
						}
						filterModel.setItems(filterItemList);
						filterModels.add(filterModel);
					}
				}

				JSONArray itemArray = jsonData.optJSONArray("items");
				for (int i = 0, len = itemArray.length(); i < len; i++) {
					JSONObject json = itemArray.getJSONObject(i);
					EncyclListModel encyclModel = new EncyclListModel();
					encyclModel.setContent(json.optString("content"));
					encyclModel.setHits(json.optInt("hits"));
					encyclModel.setIcon(json.optString("icon"));
					encyclModel.setNickName(json.optString("nickname"));
					encyclModel.setPicPath(json.optString("pic_path"));
					encyclModel.setReplies(json.optInt("replies"));
					encyclModel.setTitle(json.optString("title"));
					encyclModel.setTopicId(json.optLong("topic_id"));
					encyclModel.setUserId(json.optLong("user_id"));
					encyclModel.setBaseUrl(baseUrl);
					encyclModel.setShow(true);
					encyclList.add(encyclModel);
				}
				// The filters and the has-next flag travel only on the first item; the filters only
				// when there are any. An empty page loses hasNext and the other items keep their
				// defaults.
				if (encyclList.size() > 0) {
					if (filterModels.size() > 0) {
						encyclList.get(0).setFilterModels(filterModels);
					}
					encyclList.get(0).setHasNext(hasNext);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return encyclList;
	}

	/**
	 * Returns null when "rs" is 0 or any step throws, and logs the failure with TAG instead of
	 * printing a stack trace. Both "attribs" and "content" must be arrays, since their lengths are
	 * read without a null check.
	 */
	public static EncyclDetailModel parseEncyclDetailModel(String jsonStr) {
		EncyclDetailModel detailModel = null;
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			} else {
				JSONObject dataObject = jsonRoot.optJSONObject("data");
				String baseUrl = jsonRoot.optString("img_url");
				detailModel = new EncyclDetailModel();
				detailModel.setFavorNum(dataObject.optInt("favor_num"));
				detailModel.setPicPath(dataObject.optString("pic_path"));
				detailModel.setReplyNum(dataObject.optInt("reply_num"));
				detailModel.setShareNum(dataObject.optInt("share_num"));
				// "is_favor" is an integer flag, and non-zero means favored.
				detailModel.setFavors(dataObject.optInt("is_favor") != 0);
				detailModel.setTitle(dataObject.optString("title"));
				detailModel.setTopicId(dataObject.optLong("topic_id"));

				JSONArray attribArray = dataObject.optJSONArray("attribs");
				List<AttributeModel> attribList = new ArrayList<AttributeModel>();
				for (int i = 0, len = attribArray.length(); i < len; i++) {
					JSONObject attribObject = attribArray.getJSONObject(i);
					AttributeModel attribModel = new AttributeModel();
					attribModel.setName(attribObject.optString("attrib_name"));
					attribModel.setValue(attribObject.optString("attrib_value"));
					attribList.add(attribModel);
				}

				List<TopicContentModel> topicList = new ArrayList<TopicContentModel>();
				JSONArray contentArray = dataObject.optJSONArray("content");
				for (int i = 0, len = contentArray.length(); i < len; i++) {
					JSONObject contentObject = contentArray.getJSONObject(i);
					TopicContentModel topicModel = new TopicContentModel();
					int type = contentObject.optInt("type");
					topicModel.setType(type);
					// type 0 is text; other types hold a path relative to the image base url
					if (type == 0) {
						topicModel.setInfor(contentObject.optString("infor"));
					} else {
						// For example, img_url "up/" and infor "p.png" give "up/p.png".
						topicModel.setInfor(baseUrl
								+ contentObject.optString("infor"));
					}
					topicList.add(topicModel);
				}
				detailModel.setAttrList(attribList);
				detailModel.setContentList(topicList);
			}
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
		return detailModel;
	}

	/**
	 * Builds {"attribs":[...]} with one object for each filter that has a selected item. Each
	 * object holds the attribute id, attribute type and value type, plus the selected ids and
	 * keys, each joined with a trailing "|". For example, selected items 3 and 7 give itemIds
	 * "3|7|". Returns null for a null or empty list.
	 */
	public static String createQueryJson(ArrayList<FilterModel> filterList) {
		String result = null;
		if (filterList == null || filterList.size() == 0) {
			return result;
		}
		JSONObject obj = new JSONObject();
		JSONArray jarray = new JSONArray();
		try {
			for (int i = 0, len = filterList.size(); i < len; i++) {
				JSONObject json = new JSONObject();
				FilterModel filterModel = filterList.get(i);
				json.put("attribId", filterModel.getAttribId());
				json.put("attribType", filterModel.getAttribType());
				json.put("valueType", filterModel.getValueType());
				List<FilterItemModel> items = filterModel.getItems();
				StringBuilder sbIds = new StringBuilder();
				StringBuilder sbKeys = new StringBuilder();
				// Ids and keys are appended in the same order, so the n-th key in itemKeys belongs
				// to the n-th id in itemIds.
				for (int j = 0, count = items.size(); j < count; j++) {
					FilterItemModel item = items.get(j);
					if (item.isSelect()) {
						sbIds.append(item.getItemId() + "|");
						sbKeys.append(item.getItemKey() + "|");
					}
				}
				json.put("itemKeys", sbKeys.toString());
				json.put("itemIds", sbIds.toString());
				// only filters with at least one selected item are sent
				if (!sbIds.toString().trim().equals("")) {
					jarray.put(json);
				}
			}
			// When no filter has a selection the result is null, not an object holding an empty
			// array.
			if (jarray.length() == 0) {
				return null;
			}
			obj.put("attribs", jarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = obj.toString();
		return result;
	}
}

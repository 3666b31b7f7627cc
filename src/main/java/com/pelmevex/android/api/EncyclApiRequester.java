package com.pelmevex.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the encyclopedia: the category tree, a category's item list and one item.
 */
public class EncyclApiRequester extends BaseRestfulApiRequester {

	/**
	 * Takes no parameters and always fetches the whole tree.
	 */
	public static String getEncyclJsonStr(Context context) {
		return doPostRequest(context, "encycl/category", new HashMap<String, String>());
	}

	/**
	 * One page of a category's items; queryJson (from EncyclServiceImplHelper.createQueryJson)
	 * narrows them and is not sent when null.
	 */
	public static String getEncyclListModels(Context context, long categoryId, String queryJson, int page,
			int pageSize) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("categoryId", categoryId + "");
		// When queryJson is null, doPostRequest leaves the pair out instead of sending "null".
		params.put("queryJson", queryJson);
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		return doPostRequest(context, "encycl/list", params);
	}

	public static String getEncyclDetailModel(Context context, long topicId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId + "");
		return doPostRequest(context, "encycl/detail", params);
	}
}

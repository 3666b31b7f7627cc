/*
 * Both requests send the same four fields, built by personalParams, and differ only in the path
 * they post to; each returns the reply text or CONNECTION_FAIL.
 */
package com.pelmevex.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of a user's own lists: favourites and comments, of one source type.
 */
public class PersonalRestfulApiRequester extends BaseRestfulApiRequester {

	public static String getPersonalFavorList(Context context, int sourceType, int page, int pageSize,
			long userId) {
		return doPostRequest(context, "personal/favorList", personalParams(sourceType, page, pageSize, userId));
	}

	public static String getPersonalCommentList(Context context, int sourceType, int page, int pageSize,
			long userId) {
		return doPostRequest(context, "personal/commentList", personalParams(sourceType, page, pageSize, userId));
	}

	/**
	 * Each call builds a fresh map, so no two requests share parameters; every value is a number
	 * turned into text, so none is dropped as null.
	 */
	private static Map<String, String> personalParams(int sourceType, int page, int pageSize, long userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sourceType", sourceType + "");
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		params.put("userId", userId + "");
		return params;
	}
}

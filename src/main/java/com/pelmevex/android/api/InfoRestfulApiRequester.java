/*
 * Builds the form parameters for each news request and passes them to doPostRequest, which returns
 * the server's reply text, or CONNECTION_FAIL when the server can't be reached. Numbers and
 * booleans are sent as their decimal text or as true or false, so no parameter here is ever null
 * and none is left out of the body.
 */
package com.pelmevex.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the news part: topic lists, a topic's content, boards and share pictures.
 */
public class InfoRestfulApiRequester extends BaseRestfulApiRequester {

	/**
	 * Every argument is sent as a form field: for example boardId 12, page 2 and pageSize 20
	 * become boardId=12, page=2 and pageSize=20, and isInitData goes as the text true or false.
	 */
	public static String getInfoTopicList(Context context, long boardId, int page, int pageSize,
			long boardCategoryId, boolean isInitData) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("boardId", boardId + "");
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		params.put("boardCategoryId", boardCategoryId + "");
		params.put("isInitData", isInitData + "");
		return doPostRequest(context, "info/topicList", params);
	}

	public static String getInfoPostList(Context context, long boardId, long topicId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("boardId", boardId + "");
		params.put("topicId", topicId + "");
		return doPostRequest(context, "info/postList", params);
	}

	/** The board categories of the given type. */
	public static String getBoards(Context context, int type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type + "");
		return doPostRequest(context, "info/boards", params);
	}

	/** The topics of a board category recommended as the given type. */
	public static String getRecommendList(Context context, long boardCategoryId, int page, int pageSize,
			int type, boolean isInitData) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("boardCategoryId", boardCategoryId + "");
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		params.put("type", type + "");
		params.put("isInitData", isInitData + "");
		return doPostRequest(context, "info/recommendList", params);
	}

	/**
	 * isTopic goes as the text true or false next to the topic id, and the reply comes back
	 * unparsed.
	 */
	public static String getShareLongPic(Context context, long topicId, boolean isTopic) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId + "");
		params.put("isTopic", isTopic + "");
		return doPostRequest(context, "info/shareLongPic", params);
	}
}

package com.pelmevex.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the gallery.
 */
public class GalleryRestfulApiRequester extends BaseRestfulApiRequester {

	/** One picture's status, ratio and image path. */
	public static String getSingleImageInfo(Context context, long boardId, long topicId) {
		// Both ids are always sent, as decimal text.
		Map<String, String> params = new HashMap<String, String>();
		params.put("boardId", boardId + "");
		params.put("topicId", topicId + "");
		return doPostRequest(context, "gallery/imageInfo", params);
	}
}

package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.util.MCLogUtil;

import org.json.JSONObject;

/**
 * What every reply shares: "rs" 1 for success, 0 with an "errcode" for failure.
 */
public class BaseJsonHelper {

	private static String TAG = "BaseJsonHelper";

	/**
	 * The reply's error code when rs is 0; null when rs is not 0, when a failed reply names no
	 * code, or when the text is not JSON.
	 */
	public static String formJsonRS(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optInt gives 0 for a missing or non-number "rs", so such a reply counts as failed.
			if (jsonObject.optInt("rs") == 0) {
				// The null fallback makes a failed reply without "errcode" return null.
				return jsonObject.optString("errcode", null);
			}
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
		}
		return null;
	}
}

package com.pelmevex.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the module and board config.
 */
public class AutogenConfigRestfulApiRequester extends BaseRestfulApiRequester {

	/**
	 * The module config; the server answers it only when its version differs from the given one
	 * (0 asks for it in any case).
	 */
	public static String getModuleInfo(Context context, int version) {
		Map<String, String> params = new HashMap<String, String>();
		// Form values travel as text, so the int goes as its decimal digits; version 3 is sent as
		// "3".
		params.put("version", version + "");
		return doPostRequest(context, "autogen/module", params);
	}

	/** The boards of each module. */
	public static String getBoardInfo(Context context) {
		// The map is empty, so the body is empty, but the call is still a POST to autogen/board.
		return doPostRequest(context, "autogen/board", new HashMap<String, String>());
	}
}

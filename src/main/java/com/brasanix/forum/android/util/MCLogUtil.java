/*
 * Each method passes the tag and message straight to the matching android.util.Log level.
 */
package com.brasanix.forum.android.util;

import android.util.Log;

/**
 * The app's logging, through android.util.Log.
 */
public class MCLogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}

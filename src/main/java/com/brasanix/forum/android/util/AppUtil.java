package com.brasanix.forum.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppUtil {

	private static String TAG = "AppUtil";

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The app's version code from the package manager, 0 when it can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			// Flags 0: only the basic package info is needed. The exception is checked, so it must
			// be caught; callers get 0 then.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			MCLogUtil.e(TAG, e.toString());
			return 0;
		}
	}
}

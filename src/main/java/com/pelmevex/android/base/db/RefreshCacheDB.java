package com.pelmevex.android.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each list was last fetched from the server, kept in the SharedPreferences file
 * "mc_refresh_cache.prefs" and keyed by list type and board id.
 */
public class RefreshCacheDB {

	/**
	 * One instance per process, created on first getInstance.
	 */
	private static RefreshCacheDB refreshCacheDB;
	private SharedPreferences prefs;

	private RefreshCacheDB(Context context) {
		prefs = context.getSharedPreferences("mc_refresh_cache.prefs", Context.MODE_PRIVATE);
	}

	public static synchronized RefreshCacheDB getInstance(Context context) {
		if (refreshCacheDB == null) {
			// The application context lives as long as the singleton.
			refreshCacheDB = new RefreshCacheDB(context.getApplicationContext());
		}
		return refreshCacheDB;
	}

	public void setRefreshTime(String type, long boardId, long time) {
		// Key is type, "_refresh_" and the board id; type "t" with board 7 gives "t_refresh_7".
		prefs.edit().putLong(type + "_refresh_" + boardId, time).commit();
	}

	/** The time in milliseconds; 0 when the list was never fetched. */
	public long getRefreshTime(String type, long boardId) {
		// A 0 makes the list look as old as possible: the current time minus 0 is the whole epoch
		// time.
		return prefs.getLong(type + "_refresh_" + boardId, 0);
	}
}

package com.pelmevex.android.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where each list was left, kept in the SharedPreferences file "mc_content_cache.prefs" and keyed
 * by list type and board id: the page reached, the item position, and whether the list was read
 * from the local cache.
 */
public class ContentCacheDB {

	/**
	 * One instance per process, created on first getInstance.
	 */
	private static ContentCacheDB contentCacheDB;
	private SharedPreferences prefs;

	private ContentCacheDB(Context context) {
		prefs = context.getSharedPreferences("mc_content_cache.prefs", Context.MODE_PRIVATE);
	}

	public static synchronized ContentCacheDB getInstance(Context context) {
		if (contentCacheDB == null) {
			// The application context lives as long as the singleton.
			contentCacheDB = new ContentCacheDB(context.getApplicationContext());
		}
		return contentCacheDB;
	}

	public void setListPage(String type, long boardId, int page) {
		// Key is type, "_page_" and the board id; type "t" with board 12 gives "t_page_12". commit
		// writes before returning.
		prefs.edit().putInt(type + "_page_" + boardId, page).commit();
	}

	/** 0 when the list was never left, i.e. on its first start. */
	public int getListPage(String type, long boardId) {
		return prefs.getInt(type + "_page_" + boardId, 0);
	}

	public void setListItem(String type, long boardId, int position) {
		prefs.edit().putInt(type + "_position_" + boardId, position).commit();
	}

	public int getListPosition(String type, long boardId) {
		// 0 when never saved, which is the top of the list.
		return prefs.getInt(type + "_position_" + boardId, 0);
	}

	public void setListLocal(String type, long boardId, boolean isLocal) {
		prefs.edit().putBoolean(type + "_local_" + boardId, isLocal).commit();
	}

	/** Whether the list was read from the local cache; true when never saved, as a new list starts local. */
	public boolean getListReq(String type, long boardId) {
		// The default is true, unlike the 0 defaults of the page and position.
		return prefs.getBoolean(type + "_local_" + boardId, true);
	}
}

package com.pelmevex.android.info.db;

import android.content.Context;

import com.pelmevex.android.base.db.AutogenDBOpenHelper;

/**
 * The news boards' JSON as last fetched, in the one-row table t_info_board.
 */
public class AutogenInfoBoardDBUtil {

	private static final String TABLE = "t_info_board";
	private static AutogenInfoBoardDBUtil autogenInfoBoardDBUtil;
	private AutogenDBOpenHelper openHelper;

	private AutogenInfoBoardDBUtil(Context context) {
		openHelper = new AutogenDBOpenHelper(context);
	}

	public static synchronized AutogenInfoBoardDBUtil getInstance(Context context) {
		if (autogenInfoBoardDBUtil == null) {
			autogenInfoBoardDBUtil = new AutogenInfoBoardDBUtil(context);
		}
		return autogenInfoBoardDBUtil;
	}

	/** Null when nothing is stored. */
	public String getBoardJsonString() {
		return openHelper.getJsonString(TABLE);
	}

	public void updateBoardJsonString(String jsonStr) {
		openHelper.updateJsonString(TABLE, jsonStr);
	}

	public void delteBoardList() {
		openHelper.deleteRows(TABLE);
	}
}

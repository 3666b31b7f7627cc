package com.pelmevex.android.encycl.db;

import android.content.Context;

import com.pelmevex.android.base.db.AutogenDBOpenHelper;

/**
 * The encyclopedia category tree's JSON as last fetched, in the one-row table t_encycl_board.
 */
public class AutogenEncyclBoardBoardDBUtil {

	private static final String TABLE = "t_encycl_board";
	private static AutogenEncyclBoardBoardDBUtil autogenEncyclBoardBoardDBUtil;
	private AutogenDBOpenHelper openHelper;

	private AutogenEncyclBoardBoardDBUtil(Context context) {
		openHelper = new AutogenDBOpenHelper(context);
	}

	public static synchronized AutogenEncyclBoardBoardDBUtil getInstance(Context context) {
		if (autogenEncyclBoardBoardDBUtil == null) {
			autogenEncyclBoardBoardDBUtil = new AutogenEncyclBoardBoardDBUtil(context);
		}
		return autogenEncyclBoardBoardDBUtil;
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

/*
 * Gives one shared instance that reads and writes its table through the methods of
 * AutogenBoardJsonDBUtil.
 */
package com.pelmevex.android.encycl.db;

import android.content.Context;

import com.pelmevex.android.base.db.AutogenBoardJsonDBUtil;

/**
 * The encyclopedia category tree's JSON as last fetched, in the one-row table t_encycl_board.
 */
public class AutogenEncyclBoardBoardDBUtil extends AutogenBoardJsonDBUtil {

	private static AutogenEncyclBoardBoardDBUtil autogenEncyclBoardBoardDBUtil;

	private AutogenEncyclBoardBoardDBUtil(Context context) {
		super(context, "t_encycl_board");
	}

	/**
	 * Synchronized so two threads can't create two instances at once; only the first call's
	 * context is used to open the helper.
	 */
	public static synchronized AutogenEncyclBoardBoardDBUtil getInstance(Context context) {
		if (autogenEncyclBoardBoardDBUtil == null) {
			autogenEncyclBoardBoardDBUtil = new AutogenEncyclBoardBoardDBUtil(context);
		}
		return autogenEncyclBoardBoardDBUtil;
	}
}

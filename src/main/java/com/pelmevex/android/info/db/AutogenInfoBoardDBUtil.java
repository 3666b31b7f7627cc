/*
 * Singleton that binds its superclass's board-JSON store to the table t_info_board.
 */
package com.pelmevex.android.info.db;

import android.content.Context;

import com.pelmevex.android.base.db.AutogenBoardJsonDBUtil;

/**
 * The news boards' JSON as last fetched, in the one-row table t_info_board.
 */
public class AutogenInfoBoardDBUtil extends AutogenBoardJsonDBUtil {

	private static AutogenInfoBoardDBUtil autogenInfoBoardDBUtil;

	private AutogenInfoBoardDBUtil(Context context) {
		super(context, "t_info_board");
	}

	/**
	 * Synchronized on the class, so two racing first calls still make only one instance; only the
	 * first call's context is kept, and later contexts are ignored.
	 */
	public static synchronized AutogenInfoBoardDBUtil getInstance(Context context) {
		if (autogenInfoBoardDBUtil == null) {
			autogenInfoBoardDBUtil = new AutogenInfoBoardDBUtil(context);
		}
		return autogenInfoBoardDBUtil;
	}
}

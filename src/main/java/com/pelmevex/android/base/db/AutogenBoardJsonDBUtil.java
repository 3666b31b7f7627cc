package com.pelmevex.android.base.db;

import android.content.Context;

/**
 * A part's boards as last fetched, as one JSON string in its own one-row table.
 */
public class AutogenBoardJsonDBUtil {

	private final String table;
	/**
	 * Each instance has its own helper on the one database file.
	 */
	private AutogenDBOpenHelper openHelper;

	protected AutogenBoardJsonDBUtil(Context context, String table) {
		this.table = table;
		openHelper = new AutogenDBOpenHelper(context);
	}

	/** Null when nothing is stored. */
	public String getBoardJsonString() {
		// Also null when the stored row holds a null string.
		return openHelper.getJsonString(table);
	}

	public void updateBoardJsonString(String jsonStr) {
		// Replaces any earlier row, so the table never holds more than the latest string.
		openHelper.updateJsonString(table, jsonStr);
	}

	/**
	 * Empties the table, so getBoardJsonString returns null until the next update.
	 */
	public void delteBoardList() {
		openHelper.deleteRows(table);
	}
}

package com.pelmevex.android.info.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmevex.android.base.db.AutogenDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list pages as fetched (raw reply JSON), one row per board and page in t_info_list, with
 * the number of topics on the page.
 */
public class AutogenInfoListDBUtil {

	private static final String TABLE = "t_info_list";
	private static AutogenInfoListDBUtil autogenInfoListDBUtil;
	private AutogenDBOpenHelper openHelper;

	private AutogenInfoListDBUtil(Context context) {
		openHelper = new AutogenDBOpenHelper(context);
	}

	/**
	 * Synchronized so two threads can't build two instances. The context of the first call is the
	 * one kept for the helper.
	 */
	public static synchronized AutogenInfoListDBUtil getInstance(Context context) {
		if (autogenInfoListDBUtil == null) {
			autogenInfoListDBUtil = new AutogenInfoListDBUtil(context);
		}
		return autogenInfoListDBUtil;
	}

	/**
	 * Stores a page, replacing the board's earlier copy of the same page.
	 */
	public synchronized boolean saveInfoList(long boardId, int page, int totalNum, String jsonStr) {
		// Every public method is synchronized on the one instance, so reads and writes from
		// different threads don't interleave.
		ContentValues cv = new ContentValues();
		cv.put("board_id", boardId);
		cv.put("page", page);
		cv.put("total_num", totalNum);
		cv.put("json_str", jsonStr);
		// The old row is replaced only when the table's schema makes the new row conflict.
		// insertWithOnConflict gives -1 on failure, which turns into false.
		return openHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, cv,
				SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/** Null when the page is not stored. */
	public synchronized String getInfoList(long boardId, int page) {
		List<String> jsonStrs = query("select json_str from t_info_list where board_id = ? and page = ?",
				boardId, page);
		// If several rows match, the first one the query returns is used.
		return jsonStrs.isEmpty() ? null : jsonStrs.get(0);
	}

	/** The board's stored pages from the first up to the given one, in page order. */
	public synchronized List<String> getInfoLists(long boardId, int page) {
		// Gaps are not filled: with pages 1, 2 and 4 stored, asking for page 3 gives pages 1 and
		// 2.
		return query("select json_str from t_info_list where board_id = ? and page <= ? order by page",
				boardId, page);
	}

	/** The number of topics stored for the board, over all its pages. */
	public synchronized int getInfoListCount(long boardId) {
		List<String> sums = query("select sum(total_num) from t_info_list where board_id = ?", boardId);
		// sum() over no rows still yields one row holding NULL, so get(0) always exists and NULL
		// maps to 0. Pages holding 20 and 15 topics give 35.
		return sums.get(0) == null ? 0 : Integer.parseInt(sums.get(0));
	}

	public synchronized void cleanInfoList(long boardId) {
		openHelper.getWritableDatabase().delete(TABLE, "board_id = ?", new String[] { boardId + "" });
	}

	/** Empties the table, for every board. */
	public synchronized void cleanInfoList() {
		openHelper.deleteRows(TABLE);
	}

	/** The first column of every row the query gives; the args are bound to its ? marks. */
	private List<String> query(String sql, Object... args) {
		String[] selectionArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			// rawQuery binds only strings, so each argument is converted to text first.
			selectionArgs[i] = args[i] + "";
		}
		List<String> values = new ArrayList<String>();
		Cursor cursor = openHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
		try {
			while (cursor.moveToNext()) {
				values.add(cursor.getString(0));
			}
		} finally {
			// Closed in finally, so the cursor is released even when a read throws.
			cursor.close();
		}
		return values;
	}
}

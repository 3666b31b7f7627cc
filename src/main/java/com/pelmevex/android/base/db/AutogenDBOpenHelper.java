package com.pelmevex.android.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, "mc_autogen.db", and every table in it: the shop list pages
 * (t_hot_list, t_newest_list, t_classify_list), the news list pages (t_info_list) and the board
 * JSON cached by the news and encyclopedia parts (t_info_board, t_encycl_board, one row each).
 */
public class AutogenDBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mc_autogen.db";
	/**
	 * onCreate runs only when the file is new; onUpgrade runs only when this number is raised.
	 */
	private static final int DATABASE_VERSION = 1;

	public AutogenDBOpenHelper(Context context) {
		// Keeps the application context, so a helper held by a singleton does not hold the
		// caller's context.
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Several helpers may open the file at once, so a table is created only if missing.
		for (String table : new String[] { "t_hot_list", "t_newest_list", "t_classify_list" }) {
			// The three shop tables share one layout and have no key, so one board and page can
			// hold more than one row.
			db.execSQL("create table if not exists " + table
					+ " (page integer, board_id integer, page_toal_num integer, json_str text)");
		}
		// The key allows at most one row per board and page; a second plain insert of the same
		// pair fails.
		db.execSQL("create table if not exists t_info_list (board_id integer, page integer,"
				+ " total_num integer, json_str text, primary key (board_id, page))");
		// No key: the one-row rule is kept only by updateJsonString deleting before it inserts.
		db.execSQL("create table if not exists t_info_board (json_str text)");
		db.execSQL("create table if not exists t_encycl_board (json_str text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The JSON kept in a one-row table; null when the table is empty.
	 */
	public synchronized String getJsonString(String table) {
		// Neither filtered nor ordered, so this reads whichever row comes first; the one-row rule
		// makes that the only row. synchronized locks only this helper, not other helper instances
		// on the same file.
		Cursor cursor = getReadableDatabase().query(table, new String[] { "json_str" }, null, null,
				null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Replaces the row of a one-row table with the given JSON.
	 */
	public synchronized void updateJsonString(String table, String jsonStr) {
		SQLiteDatabase db = getWritableDatabase();
		// If the insert fails, the delete is rolled back and the old row stays.
		db.beginTransaction();
		try {
			db.delete(table, null, null);
			ContentValues cv = new ContentValues();
			cv.put("json_str", jsonStr);
			// Throws on failure, so setTransactionSuccessful is skipped and the exception reaches
			// the caller after the rollback.
			db.insertOrThrow(table, null, cv);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void deleteRows(String table) {
		getWritableDatabase().delete(table, null, null);
	}
}

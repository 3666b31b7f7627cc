package com.pelmevex.android.ebusiness.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmevex.android.base.db.AutogenDBOpenHelper;

/**
 * Database access for one board's shop list cache (tables t_hot_list, t_newest_list and
 * t_classify_list of the app's database). Each instance has its own connection, which the
 * subclass opens before and closes after each use.
 */
public class AutogenBaseEBusinessListDBUtil {

	protected long boardId;
	protected SQLiteDatabase writableDatabase;
	protected SQLiteDatabase readableDatabase;
	/**
	 * Each instance has its own helper, and so its own connection to the same file.
	 */
	private AutogenDBOpenHelper openHelper;

	public AutogenBaseEBusinessListDBUtil(Context context, long boardId) {
		this.boardId = boardId;
		openHelper = new AutogenDBOpenHelper(context);
	}

	protected void openWriteableDB() {
		// On first use this creates the file and runs onCreate.
		writableDatabase = openHelper.getWritableDatabase();
	}

	protected void closeWriteableDB() {
		if (writableDatabase != null) {
			// The field still points to the closed database, so openWriteableDB must run before
			// the next write.
			writableDatabase.close();
		}
	}

	protected void openReadableDB() {
		readableDatabase = openHelper.getReadableDatabase();
	}

	protected void closeReadableDB() {
		if (readableDatabase != null) {
			// The field still points to the closed database, so openReadableDB must run before the
			// next read.
			readableDatabase.close();
		}
	}

	/**
	 * Whether the table holds a row whose column equals the id.
	 */
	protected boolean isRowExisted(SQLiteDatabase db, String table, String column, long id) {
		// Only the id is a bound argument. Table and column are spliced in as names, so they must
		// be existing table and column names.
		Cursor cursor = db.rawQuery("select 1 from " + table + " where " + column + " = ? limit 1",
				new String[] { id + "" });
		try {
			// False when the query finds no row.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}
}

/*
 * Robolectric test of the list cache that getInstance selects by board id, with rows in
 * mc_autogen.db keyed by page and board. Board -1 writes to t_hot_list and -2 to t_newest_list,
 * while boards 5 and 6 share t_classify_list. The test then reads pages back, replaces a page
 * through updataECList, and checks that unsaved pages read null.
 */
package com.pelmevex.android.ebusiness.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pelmevex.android.Singletons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutogenEBusinessListDBUtilTest {

	@Test
	public void cachesPagesPerBoard() throws Exception {
		Singletons.reset();
		Context context = RuntimeEnvironment.getApplication();
		// Two pages per board give 2 rows each in the hot and newest tables, and 4 in the classify
		// table for boards 5 and 6.
		for (long board : new long[] { -1, -2, 5, 6 }) {
			AutogenEBusinessListDBUtil util = AutogenEBusinessListDBUtil.getInstance(context, board);
			assertTrue(util.saveECListByBoardId(1, board, 10, "1 of " + board));
			assertTrue(util.saveECListByBoardId(2, board, 10, "2 of " + board));
		}
		// Opens the same database file directly to count rows per table.
		SQLiteDatabase db = context.openOrCreateDatabase("mc_autogen.db", 0, null);
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "t_hot_list"));
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "t_newest_list"));
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "t_classify_list"));
		db.close();

		AutogenEBusinessListDBUtil hot = AutogenEBusinessListDBUtil.getInstance(context, -1);
		AutogenEBusinessListDBUtil classified = AutogenEBusinessListDBUtil.getInstance(context, 5);
		// Reads use the board id passed in, so the instance for board 5 can also read board 6
		// below.
		assertEquals("2 of -1", hot.getECListByBoardId(2, -1));
		assertEquals("1 of -2", AutogenEBusinessListDBUtil.getInstance(context, -2).getECListByBoardId(1, -2));
		// After updataECList with page 3, board 5's page 1 reads null and page 3 reads back. Board
		// 6's page 2 in the same table is kept.
		classified.updataECList(3, 10, 5, "3 of 5");
		assertNull(classified.getECListByBoardId(1, 5));
		assertEquals("3 of 5", classified.getECListByBoardId(3, 5));
		assertEquals("2 of 6", classified.getECListByBoardId(2, 6));
		// A page that was never saved reads null.
		assertNull(hot.getECListByBoardId(9, -1));
	}
}

/*
 * Caches paged list JSON in SQLite and picks the table from the board id: -1 maps to t_hot_list,
 * -2 to t_newest_list and any other id to t_classify_list. getInstance hands out one instance per
 * id from a static map. Each data method opens the database through the inherited open helpers,
 * works on the chosen table and closes the database again in a finally block. saveECListByBoardId
 * inserts a page row, getECListByBoardId reads a page's JSON back, and updataECList replaces every
 * row for a board with one new row inside a transaction. The data methods are synchronized on the
 * instance.
 */
package com.pelmevex.android.ebusiness.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.pelmevex.android.ebusiness.db.constant.AutogenEBusinessListTableConstant;

import java.util.HashMap;
import java.util.Map;

public class AutogenEBusinessListDBUtil extends AutogenBaseEBusinessListDBUtil implements
        AutogenEBusinessListTableConstant {
    private static AutogenEBusinessListDBUtil autogenEBusinessListDBUtil;
    /**
     * Instances keyed by board id; they are created on first use and never removed, so each id
     * keeps the context it was first requested with.
     */
    private static Map<Long, AutogenEBusinessListDBUtil> ECDBUtilMap;

    private AutogenEBusinessListDBUtil(Context context, long boardId) {
        super(context, boardId);
    }

    public static AutogenEBusinessListDBUtil getInstance(Context context, long key) {
        if (ECDBUtilMap == null) {
            ECDBUtilMap = new HashMap<Long, AutogenEBusinessListDBUtil>();
        }
        AutogenEBusinessListDBUtil dbUtil;
        // All three branches run the same create-if-absent logic on the map, so every key, special
        // or not, gets exactly one cached instance.
        if (-1 == key) {
            if (!ECDBUtilMap.containsKey(key)) {
                dbUtil = new AutogenEBusinessListDBUtil(context, key);
                ECDBUtilMap.put(key, dbUtil);
            } else {
                dbUtil = ECDBUtilMap.get(key);
            }
        } else if (-2 == key) {
            if (!ECDBUtilMap.containsKey(key)) {
                dbUtil = new AutogenEBusinessListDBUtil(context, key);
                ECDBUtilMap.put(key, dbUtil);
            } else {
                dbUtil = ECDBUtilMap.get(key);
            }
        } else {
            if (!ECDBUtilMap.containsKey(key)) {
                dbUtil = new AutogenEBusinessListDBUtil(context, key);
                ECDBUtilMap.put(key, dbUtil);
            } else {
                dbUtil = ECDBUtilMap.get(key);
            }
        }

        return dbUtil;
    }

    /**
     * 根据模块类型保存分类对应的内容列表
     */
    public synchronized boolean saveECListByBoardId(int page, long boardId, int totalNum,
            String jsonStr) {
        String page_str = "";
        String board_id_str = "";
        String page_toal_num_str = "";
        String json_str_str = "";
        String table_name = "";
        // Only the table name depends on the board id, and the column names are the same in every
        // branch; for example, boardId 42 writes to t_classify_list.
        if (boardId == -1L) {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_hot_list";
        } else if (boardId == -2L) {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_newest_list";
        } else {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_classify_list";
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put(page_str, page);
            cv.put(board_id_str, boardId);
            cv.put(page_toal_num_str, totalNum);
            cv.put(json_str_str, jsonStr);

            openWriteableDB();
            // insertOrThrow raises SQLException when the insert fails, and that is caught to
            // return false; the finally block closes the database on both paths.
            writableDatabase.insertOrThrow(table_name, null, cv);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }

    public synchronized String getECListByBoardId(int page, long key) {
        String jsonStr = null;
        Cursor cursor = null;
        try {
            openReadableDB();
            String sql = "";
            String json_str_str = "";
            // The query text is built by concatenation; page 2 with key -1 gives select json_str
            // from t_hot_list where page = 2 and board_id = -1.
            if (key == -1L) {
                sql = "select json_str from t_hot_list where page = " + page
                        + " and board_id = " + key;
                json_str_str = "json_str";
            } else if (key == -2L) {
                sql = "select json_str from t_newest_list where page = " + page
                        + " and board_id = " + key;
                json_str_str = "json_str";
            } else {
                sql = "select json_str from t_classify_list where page = " + page
                        + " and board_id = " + key;
                json_str_str = "json_str";
            }
            cursor = readableDatabase.rawQuery(sql, null);
            // Only the first matching row is read; when nothing matches, or on any exception, null
            // is returned.
            if (cursor.moveToFirst()) {
                jsonStr = cursor.getString(cursor.getColumnIndex(json_str_str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database it reads from.
            closeReadableDB();
        }
        return jsonStr;
    }

    public synchronized void updataECList(int page, int totalNum, long boardId, String jsonStr) {
        String page_str = "";
        String board_id_str = "";
        String page_toal_num_str = "";
        String json_str_str = "";
        String table_name = "";
        if (boardId == -1L) {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_hot_list";
        } else if (boardId == -2L) {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_newest_list";
        } else {
            page_str = "page";
            board_id_str = "board_id";
            page_toal_num_str = "page_toal_num";
            json_str_str = "json_str";
            table_name = "t_classify_list";
        }
        openWriteableDB();
        // Delete and insert share one transaction, so the board's old rows are dropped only if the
        // new row is stored too.
        writableDatabase.beginTransaction();
        boolean isRollBack = false;

        try {
            // The delete matches on board_id alone, so every page stored for the board is removed
            // and only the given page remains afterwards.
            boolean isExisted = isRowExisted(writableDatabase, table_name, board_id_str, boardId);
            if (isExisted) {
                int raws = writableDatabase.delete(table_name, " " + board_id_str + " = ? ",
                        new String[] { boardId + "" });
                // A row was reported to exist but nothing was deleted, so the transaction is
                // marked for rollback.
                if (raws == 0) {
                    isRollBack = true;
                }
            }

            ContentValues cv = new ContentValues();
            cv.put(page_str, page);
            cv.put(board_id_str, boardId);
            cv.put(page_toal_num_str, totalNum);
            cv.put(json_str_str, jsonStr);
            long raws = writableDatabase.insertOrThrow(table_name, null, cv);
            if (raws == -1) {
                isRollBack = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRollBack = true;
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back both the delete and the
            // insert.
            if (!isRollBack) {
                writableDatabase.setTransactionSuccessful();
            }
            writableDatabase.endTransaction();
            closeWriteableDB();
        }
    }

}

/*
 * Stateless static parsers that turn the server's config replies into AutogenConfigModel and
 * AutogenBoardModel. Each catches every exception, logs it and returns null, so callers get the
 * same null for every failure.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsers for the module config ({"version", "module_list"}) and the boards of each module
 * ({"img_url", "boards": {module key: [boards]}}).
 */
public class AutogenConfigServiceImplHelper {

	private static String TAG = "AutogenConfigServiceImplHelper";

	/**
	 * Returns null when rs is 0, when "module_list" is missing or on any parse error.
	 */
	public static AutogenConfigModel parseJsonToConfigModel(String jsonStr) {
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			// optInt gives 0 when "rs" is missing or not a number, so such a reply also yields
			// null.
			if (jsonRoot.optInt("rs") == 0) {
				return null;
			}
			AutogenConfigModel configModel = new AutogenConfigModel();
			configModel.setVersion(jsonRoot.optInt("version"));
			ArrayList<AutogenModuleModel> moduleList = new ArrayList<AutogenModuleModel>();
			// optJSONArray gives null for a missing key; the length call then throws, and the
			// catch below returns null.
			JSONArray moduleArray = jsonRoot.optJSONArray("module_list");
			for (int i = 0, len = moduleArray.length(); i < len; i++) {
				// One entry that is not an object throws here and discards the whole list, not
				// just that entry.
				JSONObject jsonObject = moduleArray.getJSONObject(i);
				AutogenModuleModel moduleModel = new AutogenModuleModel();
				moduleModel.setId(jsonObject.optInt("id"));
				moduleModel.setType(jsonObject.optInt("type"));
				moduleModel.setName(jsonObject.optString("name"));
				moduleList.add(moduleModel);
			}
			configModel.setModuleList(moduleList);
			return configModel;
		} catch (Exception e) {
			// e.toString() gives only the exception type and message, without a stack trace.
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
	}

	/**
	 * Returns null when rs is 0, when "boards" is missing or on any parse error. Each board gets
	 * the reply's "img_url" as its base url.
	 */
	public static AutogenBoardModel parseJsonToBoardCategoryModel(String jsonStr) {
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			if (jsonRoot.optInt("rs") == 0) {
				return null;
			}
			String baseUrl = jsonRoot.optString("img_url");
			// Throws when "boards" is missing or not an object, so the method returns null.
			JSONObject boardsObject = jsonRoot.getJSONObject("boards");
			Map<String, ArrayList<BoardModel>> boardMaps = new HashMap<String, ArrayList<BoardModel>>();
			// The reply's key order is not kept, because the result map is a HashMap.
			Iterator<String> keys = boardsObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray boardArray = boardsObject.getJSONArray(key);
				ArrayList<BoardModel> boards = new ArrayList<BoardModel>();
				for (int i = 0, len = boardArray.length(); i < len; i++) {
					JSONObject boardJson = boardArray.getJSONObject(i);
					BoardModel board = new BoardModel();
					board.setBoardId(boardJson.optLong("board_id"));
					board.setBoardName(boardJson.optString("board_name"));
					board.setTopicTotalNum(boardJson.optInt("topic_total_num"));
					board.setPicPath(boardJson.optString("pic_path"));
					// Every board gets the same base url, which is "" when "img_url" is absent.
					// For example, {"rs":1,"boards":{"k":[{"board_id":7}]}} gives key "k" with one
					// board of id 7, name "", topic count 0 and base url "".
					board.setBaseUrl(baseUrl);
					boards.add(board);
				}
				boardMaps.put(key, boards);
			}
			AutogenBoardModel boardModel = new AutogenBoardModel();
			boardModel.setBoardMaps(boardMaps);
			return boardModel;
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
	}
}

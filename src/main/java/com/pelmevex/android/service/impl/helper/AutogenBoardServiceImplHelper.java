/*
 * Converts forum board JSON into ForumModel and BoardModel objects, and rewrites cached JSON with
 * a new update time. getForumInfo walks the "list" array of categories and fills each category
 * either with a flat board list or with pair-wrapping models, depending on its type.
 * getForumBoardInfo flattens every category's boards into one list with fewer fields.
 * getForumInfoStrWithLastUpdateTime stamps last_update_time into a JSON string, and getForumInfo
 * later reads it back with a default of 0. The parsers return null on any exception instead of
 * throwing.
 */
package com.pelmevex.android.service.impl.helper;

import com.brasanix.forum.android.constant.BoardApiConstant;
import com.brasanix.forum.android.model.BoardCategoryModel;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.model.ForumModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutogenBoardServiceImplHelper implements BoardApiConstant {

	/**
	 * The shared img_url is read with getString. If it is missing, any category of type 1 or 2
	 * that has at least one board throws, and the whole result becomes null. A missing top-level
	 * "list" has the same effect.
	 */
	public static ForumModel getForumInfo(String jsonStr) {
		try {
			ForumModel forumModel = new ForumModel();
			JSONObject jsonObject = new JSONObject(jsonStr);
			forumModel.setOnlineUserNum(jsonObject.optInt("online_user_num"));
			forumModel.setTdVisitors(jsonObject.optInt("td_visitors"));
			forumModel.setLastUpdateTime(jsonObject.optLong("last_update_time", 0));
			List<BoardCategoryModel> list = new ArrayList<BoardCategoryModel>();
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			JSONObject jobj = null;
			int j = jsonArray.length();
			for (int i = 0; i < j; i++) {
				jobj = jsonArray.optJSONObject(i);
				BoardCategoryModel mod = new BoardCategoryModel();
				mod.setBoardCategoryId(jobj.optLong("board_category_id"));
				mod.setBoardCategoryName(jobj.optString("board_category_name"));
				mod.setBoardCategoryType(jobj.optInt("board_category_type"));
				List<BoardModel> boardList = new ArrayList<BoardModel>();
				JSONArray jsonBoardArray = jobj.optJSONArray("board_list");
				// Type 1 stores each board directly. A type other than 1 or 2 leaves the category
				// with an empty board list.
				if(mod.getBoardCategoryType()==1){
					
					for (int k = 0,s=jsonBoardArray.length(); k <s; k++) {
						BoardModel board = new BoardModel();
						JSONObject boardjson = jsonBoardArray.optJSONObject(k);
						board.setBoardId(boardjson.optLong("board_id"));
						board.setBoardName(boardjson.optString("board_name"));
						board.setLastPostsDate(boardjson.optLong("last_posts_date"));
						board.setPostsTotalNum(boardjson.optInt("posts_total_num"));
						board.setTodayPostsNum(boardjson.optInt("td_posts_num"));
						board.setTopicTotalNum(boardjson.optInt("topic_total_num"));
						board.setPicPath(boardjson.optString("pic_path"));
						board.setPermission(boardjson.optInt("board_permission"));
						board.setBaseUrl(jsonObject.getString("img_url"));
						boardList.add(board);
					}
					
				}
				// boards are grouped in pairs; a missing second slot is null
				if(mod.getBoardCategoryType()==2){
					// Each step consumes two entries and adds one wrapper whose boards list holds
					// both. So 5 boards give k = 0, 2, 4 and three wrappers, and the last wrapper
					// holds the fifth board and null.
					for (int k = 0,s=jsonBoardArray.length(); k <s; k+=2) {
						BoardModel twins=new BoardModel();
						List<BoardModel> bl=new ArrayList<BoardModel>();
						BoardModel board1 = new BoardModel();
						JSONObject boardjson1 = jsonBoardArray.optJSONObject(k);
						board1.setBoardId(boardjson1.optLong("board_id"));
						board1.setBoardName(boardjson1.optString("board_name"));
						board1.setLastPostsDate(boardjson1.optLong("last_posts_date"));
						board1.setPostsTotalNum(boardjson1.optInt("posts_total_num"));
						board1.setTodayPostsNum(boardjson1.optInt("td_posts_num"));
						board1.setTopicTotalNum(boardjson1.optInt("topic_total_num"));
						board1.setPicPath(boardjson1.optString("pic_path"));
						board1.setPermission(boardjson1.optInt("board_permission"));
						board1.setBaseUrl(jsonObject.getString("img_url"));
						bl.add(board1);
						BoardModel board2 = new BoardModel();
						if((k+1)<s){
							JSONObject boardjson2 = jsonBoardArray.optJSONObject(k+1);
							board2.setBoardId(boardjson2.optLong("board_id"));
							board2.setBoardName(boardjson2.optString("board_name"));
							board2.setLastPostsDate(boardjson2.optLong("last_posts_date"));
							board2.setPostsTotalNum(boardjson2.optInt("posts_total_num"));
							board2.setTodayPostsNum(boardjson2.optInt("td_posts_num"));
							board2.setTopicTotalNum(boardjson2.optInt("topic_total_num"));
							board2.setPicPath(boardjson2.optString("pic_path"));
							board2.setPermission(boardjson2.optInt("board_permission"));
							board2.setBaseUrl(jsonObject.getString("img_url"));
							bl.add(board2);
						}else{
							bl.add(null);
						}
						twins.setBoards(bl);
						boardList.add(twins);
					}
				}
				mod.setBoardList(boardList);
				list.add(mod);
			}
			forumModel.setBoardCategoryList(list);
			return forumModel;
		} catch (Exception e) {
			// Unlike the announcement parser, errors here go to the stack trace instead of a
			// tagged log.
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * If the input is not a valid JSON object, the input string is returned unchanged, so the
	 * caller always gets a string back. On success the result is a re-serialized copy that carries
	 * the new time.
	 */
	public static String getForumInfoStrWithLastUpdateTime(String jsonStr, long lastUpdateTime) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			jsonObject.put("last_update_time", lastUpdateTime);
			jsonStr = jsonObject.toString();
		} catch (Exception e) {}
		return jsonStr;
	}

	/**
	 * Ignores category types and the pairing done by getForumInfo, and returns every board in
	 * order. Only id, name and count fields are set; pic path, permission and base URL stay unset.
	 */
	public static List<BoardModel> getForumBoardInfo(String jsonStr){
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			JSONObject jobj = null;
			List<BoardModel> boardList = new ArrayList<BoardModel>();
			int j = jsonArray.length();
			for (int i = 0; i < j; i++) {
				jobj = jsonArray.optJSONObject(i);
				// The array is fetched as a string and then re-parsed. A missing board_list
				// therefore yields an empty string that fails to parse, and the whole method
				// returns null.
				String board = jobj.optString("board_list");
				JSONArray jsonBoardArray =new JSONArray(board);
				for(int k=0;k<jsonBoardArray.length();k++){
					BoardModel boardmodel=new BoardModel();
					JSONObject boardjson = jsonBoardArray.optJSONObject(k);
					boardmodel.setBoardId(boardjson.optLong("board_id"));
					boardmodel.setBoardName(boardjson.optString("board_name"));
					boardmodel.setLastPostsDate(boardjson.optLong("last_posts_date"));
					boardmodel.setPostsTotalNum(boardjson.optInt("posts_total_num"));
					boardmodel.setTodayPostsNum(boardjson.optInt("td_posts_num"));
					boardmodel.setTopicTotalNum(boardjson.optInt("topic_total_num"));
					boardList.add(boardmodel);
				}
			}
		 return boardList;
		}catch(Exception e){
			return null;
		}
	}
	

}

package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.api.constant.InfoApiConstant;
import com.pelmevex.android.info.model.InfoPostContentModel;
import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.info.model.InfoSpecialModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.info.model.WeiboModel;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsers for the news topic lists (also the favourite and comment lists, which share their keys)
 * and for one topic's content blocks.
 */
public class InfoServiceImplHelper implements InfoApiConstant {

	private static String TAG = "InfoServiceImplHelper";

	/**
	 * One model per "list" entry, each carrying the page-level has_next, page, total_num and rs. An
	 * entry without "board_id" gets the given board id. Returns null when rs is 0, when "list" is
	 * missing or on any parse error.
	 */
	public static List<InfoTopicModel> getInfoTopicList(String jsonStr, long boardId) {
		// Built before the try, but set to null on any error, so a partly filled list is never
		// returned.
		List<InfoTopicModel> infoTopicList = new ArrayList<InfoTopicModel>();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			int rs = jsonObject.optInt("rs");
			// A missing or non-numeric "rs" reads as 0 and is treated as a failure.
			if (rs == 0) {
				return null;
			}
			// True only when has_next is exactly 1; absent or any other value gives false.
			boolean hasNext = jsonObject.optInt("has_next") == 1;
			int page = jsonObject.optInt("page");
			int totalNum = jsonObject.optInt("total_num");
			// A missing "list" gives null, and length() then throws into the catch. An empty array
			// gives an empty list, not null.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			for (int i = 0, len = jsonArray.length(); i < len; i++) {
				JSONObject jobj = jsonArray.getJSONObject(i);
				InfoTopicModel infoTopicModel = new InfoTopicModel();
				// The fallback applies when "board_id" is absent or not a number. This lets lists
				// that mix boards keep each entry's own board.
				infoTopicModel.setBoardId(jobj.optLong("board_id", boardId));
				infoTopicModel.setTopicId(jobj.optLong("topic_id"));
				infoTopicModel.setTitle(jobj.optString("title"));
				infoTopicModel.setNickName(jobj.optString("user_nick_name"));
				infoTopicModel.setSourceType(jobj.optInt("source_type"));
				// 0 when "last_reply_date" is absent.
				infoTopicModel.setReplyTime(jobj.optLong("last_reply_date"));
				// Page-level values are copied onto every entry, so any one entry tells whether
				// more pages follow. An empty page has no entry to carry them.
				infoTopicModel.setHasNext(hasNext);
				infoTopicModel.setPage(page);
				infoTopicModel.setTotalNum(totalNum);
				infoTopicModel.setRs(rs);
				infoTopicList.add(infoTopicModel);
			}
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			infoTopicList = null;
		}
		return infoTopicList;
	}

	/**
	 * The topic's blocks from "content", with "img_url" as the base url. By type: 0 text and 1 an
	 * image path relative to the base url, both in "infor"; 2 a "weibo" object (text, bmiddle_pic,
	 * original_pic); 3 a link and 4 a video, both in a "special" object (type 1 phone, 2 video, 3
	 * web; text, url; img_url, page_url, m3u8_valid, m3u8_url, m3u8_hd_url, m3u8_hd2_url). Returns
	 * null when rs is 0, when "content" is missing or on any parse error.
	 */
	public static InfoPostModel getInfoPostList(String jsonStr, long boardId) {
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			// Same rule as the list parser: a missing or non-numeric "rs" gives null.
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			}
			InfoPostModel infoPostModel = new InfoPostModel();
			infoPostModel.setRs(rs);
			infoPostModel.setBaseUrl(jsonRoot.optString("img_url"));
			List<InfoPostContentModel> contentList = new ArrayList<InfoPostContentModel>();
			JSONArray contentArray = jsonRoot.optJSONArray("content");
			// A missing "content" throws here and ends in null. An empty array gives a post with
			// an empty block list.
			for (int i = 0, len = contentArray.length(); i < len; i++) {
				JSONObject jsonObject = contentArray.getJSONObject(i);
				InfoPostContentModel contentModel = new InfoPostContentModel();
				contentModel.setType(jsonObject.optInt("type"));
				// "" when the block has no "infor", as with weibo and link blocks.
				contentModel.setInfor(jsonObject.optString("infor"));
				// Parsed whenever present, whatever the block's type says. optJSONObject gives
				// null when the key is absent or not an object, and the model then stays null.
				JSONObject weibo = jsonObject.optJSONObject("weibo");
				if (weibo != null) {
					WeiboModel weiboModel = new WeiboModel();
					weiboModel.setText(weibo.optString("text"));
					weiboModel.setBmiddlePic(weibo.optString("bmiddle_pic"));
					weiboModel.setOriginalPic(weibo.optString("original_pic"));
					contentModel.setWeiboModel(weiboModel);
				}
				JSONObject special = jsonObject.optJSONObject("special");
				if (special != null) {
					InfoSpecialModel specialModel = new InfoSpecialModel();
					// This is the special object's own type, not the block type read above.
					specialModel.setType(special.optInt("type"));
					specialModel.setText(special.optString("text"));
					specialModel.setUrl(special.optString("url"));
					specialModel.setImgUrl(special.optString("img_url"));
					specialModel.setPageUrl(special.optString("page_url"));
					// True only when m3u8_valid is exactly 1.
					specialModel.setM3u8Valid(special.optInt("m3u8_valid") == 1);
					specialModel.setM3u8Url(special.optString("m3u8_url"));
					specialModel.setM3u8HDUrl(special.optString("m3u8_hd_url"));
					specialModel.setM3u8HD2Url(special.optString("m3u8_hd2_url"));
					contentModel.setInfoSpecialModel(specialModel);
				}
				contentList.add(contentModel);
			}
			infoPostModel.setContentList(contentList);
			return infoPostModel;
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
	}
}

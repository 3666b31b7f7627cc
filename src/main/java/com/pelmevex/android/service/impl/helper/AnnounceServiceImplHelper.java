/*
 * Turns announcement JSON responses into model objects. parseAnnounceList builds one summary model
 * for each entry of the "list" array. parseAnnounceDetail builds a single detail model whose
 * content items are text or image entries. Both treat an "rs" of 0, or a missing "rs", as failure
 * and return null. Both log any parsing exception under TAG and return null instead of throwing,
 * so callers must check for null.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.announce.model.AnnounceDetailModel;
import com.pelmevex.android.announce.model.AnnounceInfoModel;
import com.pelmevex.android.announce.model.AnnounceListModel;
import com.pelmevex.android.api.constant.AnnounceApiConstant;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnnounceServiceImplHelper implements PostsApiConstant,
		AnnounceApiConstant {

	private static String TAG = "AnnounceServiceImplHelper";

	/**
	 * An empty "list" gives an empty result list. A missing "list" makes list.length() throw, and
	 * the catch turns that into null. Missing ids and start date fall back to -1, and a missing
	 * author falls back to an empty string.
	 */
	public static ArrayList<AnnounceListModel> parseAnnounceList(String jsonStr) {
		ArrayList<AnnounceListModel> announceModels = new ArrayList<AnnounceListModel>();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			}
			JSONArray list = jsonRoot.optJSONArray("list");
			JSONObject jsonObject;
			for (int i = 0; i < list.length(); i++) {
				jsonObject = list.getJSONObject(i);
				AnnounceListModel announceModel = new AnnounceListModel();
				announceModel.setBoardId(jsonObject.optLong("board_id", -1));
				announceModel.setAnnounceId(jsonObject.optLong("announce_id",
						-1));
				announceModel.setAuthor(jsonObject.optString("author", ""));
				announceModel
						.setStartDate(jsonObject.optLong("start_date", -1));
				announceModel.setSubject(jsonObject.optString("title"));
				announceModels.add(announceModel);
			}
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
		return announceModels;
	}

	/**
	 * The model is created before parsing, but every failure path returns null, so callers never
	 * receive a partly filled model.
	 */
	public static AnnounceDetailModel parseAnnounceDetail(String jsonStr) {
		AnnounceDetailModel announceDetailModel = new AnnounceDetailModel();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			} else {
				String imgUrl = jsonRoot.optString("img_url");
				JSONObject announceDetail = jsonRoot
						.optJSONObject("announce_detail");
				JSONArray announceContentList = announceDetail
						.optJSONArray("announce_content");
				JSONObject jsonObject;
				ArrayList<AnnounceInfoModel> infoModels = new ArrayList<AnnounceInfoModel>();
				for (int i = 0; i < announceContentList.length(); i++) {
					jsonObject = announceContentList.getJSONObject(i);
					int type = jsonObject.optInt("type");
					String infor = jsonObject.optString("infor");
					// type 1 is an image path relative to img_url
					if (type == 1) {
						// For example, an img_url of "pics/" and an infor of "a.jpg" give
						// "pics/a.jpg". Other types keep infor unchanged.
						infor = imgUrl + infor;
					}
					AnnounceInfoModel inforModel = new AnnounceInfoModel();
					inforModel.setType(type);
					inforModel.setInfor(infor);
					infoModels.add(inforModel);
				}
				announceDetailModel.setInfoModels(infoModels);
				announceDetailModel.setTitle(announceDetail
						.optString("title"));
				announceDetailModel.setAuthor(announceDetail
						.optString("author"));
				// Unlike parseAnnounceList, missing numeric fields here default to 0 rather than
				// -1.
				announceDetailModel.setStartData(announceDetail
						.optLong("start_date"));
				announceDetailModel.setAnnounceId(announceDetail
						.optLong("announce_id"));
			}
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
		return announceDetailModel;
	}

}

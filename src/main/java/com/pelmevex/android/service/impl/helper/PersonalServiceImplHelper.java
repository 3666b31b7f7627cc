/*
 * Parses four kinds of paged personal lists from server JSON into model lists: favorites and
 * comments, each for info topics and for encyclopedia entries. All four follow one pattern: read
 * has_next, page and rs from the root, return null when rs is 0, then build one model per element
 * of "list" and stamp the page-level values onto each. The comment variants also read
 * last_reply_date, and the encyclopedia variants also mark each entry as shown. Any exception,
 * such as a missing "list" array, turns the result into null, whereas an empty array gives an
 * empty list.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.api.constant.InfoApiConstant;
import com.pelmevex.android.constant.CommonFinalConstant;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalServiceImplHelper implements PostsApiConstant,InfoApiConstant,CommonFinalConstant{
    
    /**
     * Builds favorite info topics. The returned list is null for rs 0 or a parse failure, so
     * callers must check for null before checking emptiness.
     */
    public static List<InfoTopicModel> getFavorList(String jsonStr){
        
        List<InfoTopicModel>  infoTopicList = new ArrayList<InfoTopicModel>();
        int rs = 0;
        int hasNext = 0;
        int page =0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            hasNext = jsonObject.optInt("has_next");
            page = jsonObject.optInt("page");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            // optJSONArray returns null when "list" is absent or not an array. The length() call
            // below then throws, and the catch returns null.
            final JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            InfoTopicModel infoTopicModel = null;
            JSONObject jobj = null;
            final int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                // optJSONObject gives null for a non-object element, which makes the next optLong
                // throw and discards the whole list, not just that element.
                jobj = jsonArrayTopic.optJSONObject(i);
                infoTopicModel = new InfoTopicModel();
                infoTopicModel.setBoardId(jobj.optLong("board_id"));
                infoTopicModel.setTopicId(jobj.optLong("topic_id"));
                infoTopicModel.setTitle(jobj.optString("title"));
                infoTopicModel.setNickName(jobj.optString("user_nick_name"));
                infoTopicModel.setSourceType(jobj.optInt("source_type"));
                // Only the values 1 and 0 set the flag. Any other has_next leaves setHasNext
                // uncalled, so the model keeps whatever default it was constructed with.
                if (hasNext == 1) {
                    infoTopicModel.setHasNext(true);
                } else if (hasNext == 0){
                    infoTopicModel.setHasNext(false);
                }
                // Every item gets the same page and rs, so paging state can be read from any
                // element of the list.
                infoTopicModel.setPage(page);
                infoTopicModel.setRs(rs);
                infoTopicList.add(infoTopicModel);
            }
        } catch (Exception e) {
            infoTopicList = null;
        }
        return infoTopicList;
    }
    
    /**
     * Same as getFavorList, except that each topic also records last_reply_date as its reply time.
     */
    public static List<InfoTopicModel> getCommmentList(String jsonStr){
        List<InfoTopicModel>  infoTopicList = new ArrayList<InfoTopicModel>();
        int rs = 0;
        int hasNext = 0;
        int page =0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            hasNext = jsonObject.optInt("has_next");
            page = jsonObject.optInt("page");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            final JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            InfoTopicModel infoTopicModel = null;
            JSONObject jobj = null;
            final int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                jobj = jsonArrayTopic.optJSONObject(i);
                infoTopicModel = new InfoTopicModel();
                infoTopicModel.setBoardId(jobj.optLong("board_id"));
                infoTopicModel.setTopicId(jobj.optLong("topic_id"));
                infoTopicModel.setTitle(jobj.optString("title"));
                infoTopicModel.setNickName(jobj.optString("user_nick_name"));
                // last_reply_date is read as a long; a missing key gives 0.
                infoTopicModel.setReplyTime(jobj.optLong("last_reply_date"));
                infoTopicModel.setSourceType(jobj.optInt("source_type"));
                if (hasNext == 1) {
                    infoTopicModel.setHasNext(true);
                } else if (hasNext == 0){
                    infoTopicModel.setHasNext(false);
                }
                infoTopicModel.setPage(page);
                infoTopicModel.setRs(rs);
                infoTopicList.add(infoTopicModel);
            }
        } catch (Exception e) {
            infoTopicList = null;
        }
        return infoTopicList;
    }
    
    /**
     * Encyclopedia counterpart of getFavorList, producing EncyclListModel items. It is the one
     * parser in this class that logs the exception before returning null.
     */
    public static List<EncyclListModel> getFavorEncyclList(String jsonStr){
        List<EncyclListModel>  encyclList = new ArrayList<EncyclListModel>();
        int rs = 0;
        int hasNext = 0;
        int page =0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            hasNext = jsonObject.optInt("has_next");
            page = jsonObject.optInt("page");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            final JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            EncyclListModel encyclModel = null;
            JSONObject jobj = null;
            final int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                jobj = jsonArrayTopic.optJSONObject(i);
                encyclModel = new EncyclListModel();
                encyclModel.setBoardId(jobj.optLong("board_id"));
                encyclModel.setTopicId(jobj.optLong("topic_id"));
                encyclModel.setTitle(jobj.optString("title"));
                encyclModel.setNickName(jobj.optString("user_nick_name"));
                encyclModel.setSourceType(jobj.optInt("source_type"));
                if (hasNext == 1) {
                    encyclModel.setHasNext(true);
                } else if (hasNext == 0){
                    encyclModel.setHasNext(false);
                }
                // setShow(true) is applied to every parsed entry, so each starts in the shown
                // state.
                encyclModel.setShow(true);
                encyclModel.setPage(page);
                encyclModel.setRs(rs);
                encyclList.add(encyclModel);
            }
        } catch (Exception e) {
            // Logs with an empty tag, then falls through to the null result.
            MCLogUtil.e("",e.toString());
            encyclList = null;
        }
        return encyclList;
    }
    
    /**
     * Encyclopedia counterpart of getCommmentList: entries carry last_reply_date as their reply
     * time and are marked shown. Failures return null without logging.
     */
    public static List<EncyclListModel> getCommentEncyclList(String jsonStr){
        List<EncyclListModel>  encyclList = new ArrayList<EncyclListModel>();
        int rs = 0;
        int hasNext = 0;
        int page =0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            hasNext = jsonObject.optInt("has_next");
            page = jsonObject.optInt("page");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            final JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            EncyclListModel encyclModel = null;
            JSONObject jobj = null;
            final int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                jobj = jsonArrayTopic.optJSONObject(i);
                encyclModel = new EncyclListModel();
                encyclModel.setBoardId(jobj.optLong("board_id"));
                encyclModel.setTopicId(jobj.optLong("topic_id"));
                encyclModel.setTitle(jobj.optString("title"));
                encyclModel.setNickName(jobj.optString("user_nick_name"));
                encyclModel.setReplyTime(jobj.optLong("last_reply_date"));
                encyclModel.setSourceType(jobj.optInt("source_type"));
                // As in the other parsers, only 0 and 1 are mapped to a hasNext value.
                if (hasNext == 1) {
                    encyclModel.setHasNext(true);
                } else if (hasNext == 0){
                    encyclModel.setHasNext(false);
                }
                encyclModel.setShow(true);
                encyclModel.setPage(page);
                encyclModel.setRs(rs);
                encyclList.add(encyclModel);
            }
        } catch (Exception e) {
            encyclList = null;
        }
        return encyclList;
    }

}

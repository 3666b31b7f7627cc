/*
 * Turns server JSON for music topics into MusicModel and MusicDownModel objects, and turns a
 * MusicModel back into JSON. Each parser reads the top-level fields first and returns null when
 * "rs" is 0. It then copies the per-item keys into a fresh model. So a null result means either a
 * rejected response or a parse failure, while an empty list means an accepted response with no
 * items. createMusicJson writes the same keys that getMusicModel reads, so a MusicModel serialized
 * by the first can be rebuilt as a MusicDownModel by the second. Fields such as rs, hasNext and
 * totalNum are not carried across.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.api.constant.MusicApiConstant;
import com.pelmevex.android.music.model.MusicDownModel;
import com.pelmevex.android.music.model.MusicModel;
import com.brasanix.forum.android.constant.PostsApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicServiceImplHelper implements PostsApiConstant,MusicApiConstant{
    
    /**
     * Parses a paged music list. boardId comes from the caller because no item is read for it.
     * Returns null when rs is 0 or on any exception, including a missing "list" array, whose
     * length() call then throws.
     */
    public static List<MusicModel> getMusicList(String jsonStr, long boardId){
        List<MusicModel> musicList = new ArrayList<MusicModel>();
        int rs = 0;
        int hasNext = 0;
        int totalNum = 0;
        String musicUrl = null;
        String imageUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Page-level values are read once and stamped onto every item below, so each model
            // carries the whole page's has_next and total_num.
            hasNext = jsonObject.optInt("has_next");
            totalNum = jsonObject.optInt("total_num");
            // music_url and img_url are base prefixes; each item holds only the tail that is
            // appended to them.
            musicUrl = jsonObject.optString("music_url");
            imageUrl = jsonObject.optString("img_url");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            MusicModel musicModel = null;
            JSONObject jobj = null;
            int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                jobj = jsonArrayTopic.optJSONObject(i);
                musicModel = new MusicModel();
                musicModel.setTopicId(jobj.optLong("topic_id"));
                musicModel.setBoardId(boardId);
                musicModel.setRs(rs);
                musicModel.setFavorNum(jobj.optInt("favers_num"));
                musicModel.setReplyNum(jobj.optInt("replies"));
                musicModel.setDownNum(jobj.optInt("down_num"));
                musicModel.setShareNum(jobj.optInt("share_num"));
                musicModel.setListenNum(jobj.optInt("listen_num"));
                musicModel.setLrcUrl(jobj.optString("lrc_url"));
                String imgUrl = jobj.optString("image_url");
                // An empty image_url gives a null image rather than the bare prefix. For example,
                // prefix "base/" with "a.jpg" gives "base/a.jpg", and with "" it gives null.
                if (imgUrl != null && !"".equals(jobj.optString("image_url"))) {
                    musicModel.setImageUrl(imageUrl + jobj.optString("image_url"));
                } else {
                    musicModel.setImageUrl(null);
                }
                musicModel.setSinger(jobj.optString("singer"));
                musicModel.setSong(jobj.optString("song"));
                musicModel.setFavorsSign(jobj.optInt("favor"));
                musicModel.setHasNext(hasNext == 1);
                musicModel.setTotalNum(totalNum);
                // playUrl is the prefix plus the parameter, while playUrlNew keeps the item's full
                // play_url untouched, so both forms are available.
                musicModel.setPlayUrl(musicUrl + jobj.optString("play_url_param"));
                musicModel.setPlayUrlNew(jobj.optString("play_url"));
                musicList.add(musicModel);
            }
        } catch (Exception e) {
            musicList = null;
        }
        return musicList;
    }
    
    /**
     * Serializes the fields a downloaded track needs into a JSON string. Returns null, after
     * printing the stack trace, if put throws JSONException. The stored playUrl goes under
     * "music_url", the key getMusicModel reads it back from.
     */
    public static String createMusicJson(MusicModel musicModel){
        String json = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("board_id",musicModel.getBoardId());
            jsonObject.put("topic_id",musicModel.getTopicId());
            jsonObject.put("favers_num",musicModel.getFavorNum());
            jsonObject.put("replies",musicModel.getReplyNum());
            jsonObject.put("down_num",musicModel.getDownNum());
            jsonObject.put("share_num",musicModel.getShareNum());
            jsonObject.put("listen_num",musicModel.getListenNum());
            jsonObject.put("music_url",musicModel.getPlayUrl());
            jsonObject.put("lrc_url",musicModel.getLrcUrl());
            jsonObject.put("image_url",musicModel.getImageUrl());
            jsonObject.put("singer",musicModel.getSinger());
            jsonObject.put("song",musicModel.getSong());
            jsonObject.put("favor",musicModel.getFavorsSign());
            
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    /**
     * Rebuilds a download record from a string made by createMusicJson. There is no rs check, so
     * any JSON object yields a model, with missing keys left as 0 or empty strings. Returns null
     * when parsing throws, such as for text that is not a JSON object.
     */
    public static MusicDownModel getMusicModel(String jsonStr){
        MusicDownModel musicDownModel = null;
        try {
            JSONObject obj = new JSONObject(jsonStr);
            musicDownModel = new MusicDownModel();
            musicDownModel.setBoardId(obj.optLong("board_id"));
            musicDownModel.setTopicId(obj.optLong("topic_id"));
            musicDownModel.setFavorNum(obj.optInt("favers_num"));
            musicDownModel.setReplyNum(obj.optInt("replies"));
            musicDownModel.setDownNum(obj.optInt("down_num"));
            musicDownModel.setShareNum(obj.optInt("share_num"));
            musicDownModel.setListenNum(obj.optInt("listen_num"));
            musicDownModel.setLrcUrl(obj.optString("lrc_url"));
            musicDownModel.setImageUrl(obj.optString("image_url"));
            musicDownModel.setPlayUrl(obj.optString("music_url"));
            musicDownModel.setSinger(obj.optString("singer"));
            musicDownModel.setSong(obj.optString("song"));
            musicDownModel.setFavorsSign(obj.optInt("favor"));
            
        } catch (Exception e) {
            musicDownModel = null;
        }
        return musicDownModel;
    }
    
    /**
     * Parses a single-track response held under "music". Unlike getMusicList, it also reads
     * cover_list and always concatenates the image prefix, so an empty image_url yields the bare
     * prefix rather than null. A missing "music" object makes jobj null, and the exception path
     * returns null.
     */
    public static MusicModel getMusicDetail(String jsonStr, long boardId){
        MusicModel musicModel = null;
        int rs = 0;
        String musicUrl = null;
        String imageUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            musicUrl = jsonObject.optString("music_url");
            imageUrl = jsonObject.optString("img_url");
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            musicModel = new MusicModel();
            JSONObject jobj = jsonObject.optJSONObject("music");
            musicModel.setTopicId(jobj.optLong("topic_id"));
            musicModel.setBoardId(boardId);
            musicModel.setRs(rs);
            musicModel.setFavorNum(jobj.optInt("favers_num"));
            musicModel.setReplyNum(jobj.optInt("replies"));
            musicModel.setDownNum(jobj.optInt("down_num"));
            musicModel.setShareNum(jobj.optInt("share_num"));
            musicModel.setListenNum(jobj.optInt("listen_num"));
            musicModel.setLrcUrl(jobj.optString("lrc_url"));
            musicModel.setImageUrl(imageUrl + jobj.optString("image_url"));
            musicModel.setSinger(jobj.optString("singer"));
            musicModel.setSong(jobj.optString("song"));
            musicModel.setFavorsSign(jobj.optInt("favor"));
            musicModel.setCoverList(jobj.optString("cover_list"));
            musicModel.setPlayUrl(musicUrl + jobj.optString("play_url_param"));
        } catch (Exception e) {
            musicModel = null;
        }
        return musicModel;
    }
}

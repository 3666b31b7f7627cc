package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.model.PushMessageModel;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser for the push messages of the heartbeat.
 */
public class HeartMsgServiceImplHelper {
    private static final String TAG = "HeartMsgServiceImplHelper";

    /**
     * One model per entry in "list" (title, push_desc, url). It returns null when "rs" is 0 or on
     * any parse error, nothing stored included.
     */
    public static List<PushMessageModel> getPushMsgList(String jsonStr) {
        List<PushMessageModel> pushMsgList = new ArrayList<PushMessageModel>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing "rs" also reads as 0, so such a reply gives null.
            if (jsonObject.optInt("rs") == 0) {
                return null;
            }
            // Without "list" jsonArray is null; the NullPointerException is caught below and the
            // method returns null.
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                PushMessageModel pushMessageModel = new PushMessageModel();
                // optString gives "" for a missing key, so fields are never null.
                pushMessageModel.setTitle(obj.optString("title"));
                pushMessageModel.setPushDesc(obj.optString("push_desc"));
                pushMessageModel.setUrl(obj.optString("url"));
                pushMsgList.add(pushMessageModel);
            }
        } catch (Exception e) {
            MCLogUtil.e(TAG, e.toString());
            // Models parsed before the error are dropped; callers see null, not a partial list.
            pushMsgList = null;
        }
        return pushMsgList;
    }
}

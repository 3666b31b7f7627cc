package com.brasanix.base.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.brasanix.base.activity.WebViewActivity;
import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.forum.android.model.PushMessageModel;

/**
 * App-wide decisions of the forum screens.
 */
public class MCForumHelper {

    /**
     * Whether the forum runs under a host app's screens (bool resource mc_forum_has_super_stratum);
     * false in this app, which has its own home screen.
     */
    public static boolean isHasSuperStratum() {
        // Needs ForumApplication.onCreate to have run; before that getInstance is null.
        ForumApplication application = ForumApplication.getInstance();
        Resources resources = application.getResources();
        // getIdentifier gives 0 when the bool resource is missing, and getBoolean then throws.
        return resources.getBoolean(resources.getIdentifier("mc_forum_has_super_stratum", "bool",
                application.getPackageName()));
    }

    /**
     * Opens the page of a tapped push in WebViewActivity, as a new task.
     */
    public static void setPushMsgIntent(Context context, PushMessageModel pushMessageModel) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webViewUrl", pushMessageModel.getUrl());
        // Required because context may be a non-activity context; starting an activity from one
        // without a new task throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

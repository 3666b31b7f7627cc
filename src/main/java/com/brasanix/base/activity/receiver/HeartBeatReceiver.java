package com.brasanix.base.activity.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.brasanix.base.activity.constant.MCConstant;
import com.brasanix.base.activity.helper.MCForumHelper;
import com.brasanix.base.msg.activity.MessageFragmentActivity;
import com.pelmevex.android.base.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.PushMessageModel;
import com.brasanix.forum.android.observer.ObserverHelper;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.helper.HeartMsgServiceImplHelper;
import com.brasanix.forum.android.util.AppUtil;
import com.brasanix.forum.android.util.MCLogUtil;
import com.brasanix.forum.android.util.MCResource;

import java.util.List;

/**
 * Handles heartbeat broadcasts: posts notifications for new replies, mentions, messages and
 * pushes, and on a notification tap opens the message screen or the home tab.
 */
public class HeartBeatReceiver extends BroadcastReceiver implements
        MCConstant {
    private final String TAG = "HeartBeatReceiver";
    private NotificationManager manager;
    private Notification notification;
    private Notification push;
    private PostsService postsService;

    public static final int MSG_NUM_ID = 1;
    public static final int REPLY_NUM_ID = 2;
    public static final int AT_NUM_ID = 3;
    public static final int PUSH_NUM_ID = 4;
    public static final int HEART_NUM_ID = 5;
    private static final String PUSH_FLAG = "pushModel";
    private int iconId;
    private String content;
    private PackageManager packageManager = null; // 程序包管理对象
    private ApplicationInfo applicationInfo = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Services and reusable Notification objects are made only on the first broadcast this
        // instance handles.
        if (manager == null) {
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            push = new Notification(0, "", System.currentTimeMillis());
            notification = new Notification(0, "", System.currentTimeMillis());
            postsService = new PostsServiceImpl(context);
        }

        // This flag is set by the notification taps built below, so a tap arrives back here
        // through the same action.
        boolean isStartHomeActivity = intent.getBooleanExtra(
                "startHomeActivity", false);
        if (isStartHomeActivity) {
            // When the app is in front, the message screen is reached through the observer instead
            // of by restarting HomeActivity.
            if (isAction(context)) {
                if (MCForumHelper.isHasSuperStratum()) {
                    Intent messageIntent = new Intent(context,
                            MessageFragmentActivity.class);
                    messageIntent
                            .putExtra("pattern", 1);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(messageIntent);
                } else {
                    ObserverHelper.getInstance().getActivityObservable()
                            .skipMessageActivity();
                }
            } else {
                if (MCForumHelper.isHasSuperStratum()) {
                    Intent messageIntent = new Intent(context,
                            MessageFragmentActivity.class);
                    messageIntent
                            .putExtra("pattern", 1);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(messageIntent);
                } else {
                    Intent homeIntent = new Intent();
                    homeIntent.setAction(AppUtil.getPackageName(context) +".com.brasanix.base.activity.HomeActivity");
                    // Tab 4 of HomeActivity is the one opened for message notifications.
                    homeIntent.putExtra("selectTab", 4);
                    Uri uri = Uri.parse("myscheme://send data content!");
                    homeIntent.setData(uri);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(homeIntent);
                }

            }
        }

        int replyNoticeNum = intent.getIntExtra("reply_notice_num", 0);
        int msgNoticeNum = intent.getIntExtra("msg_notice_num", 0);
        int atNoticeNum = intent.getIntExtra("at_notice_num", 0);
        int pushNoticeNum = intent.getIntExtra("push_notice_num", 0);

        // The drawable is a fallback; the app's own launcher icon replaces it when the package
        // lookup succeeds.
        iconId = MCResource.getInstance(context).getDrawableId("mc_forum_msg");
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            iconId = applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        PushMessageModel pushMessageModel = (PushMessageModel) intent
                .getSerializableExtra(PUSH_FLAG);
        // A tapped push notification carries its model, so it opens that push rather than posting
        // new notifications.
        if (pushMessageModel != null) {
            MCForumHelper.setPushMsgIntent(context, pushMessageModel);
        } else {
            // All three kinds share HEART_NUM_ID, so when several counts are positive, the last
            // one posted (messages) is the one left showing.
            if (replyNoticeNum > 0) {
                content = MCResource.getInstance(context).getString(
                        "mc_forum_heart_beat_reply_content");
                setNotification(context, replyNoticeNum);
            }

            if (atNoticeNum > 0) {
                content = MCResource.getInstance(context).getString(
                        "mc_forum_heart_beat_at_title");
                setNotification(context, atNoticeNum);
            }

            if (msgNoticeNum > 0) {
                content = MCResource.getInstance(context).getString(
                        "mc_forum_heart_new_message");
                setNotification(context, msgNoticeNum);
            }

            if (pushNoticeNum > 0) {
                setPushMsgNotification(context, pushNoticeNum);
            }
        }
    }

    private void setNotification(Context context, int num) {

        String title;
        if (applicationInfo != null) {
            title = (String) packageManager.getApplicationLabel(
                    applicationInfo);
        } else {
            title = MCResource.getInstance(context).getString(
                    "mc_forum_heart_beat_msg_title");
        }

        Intent clickIntent = new Intent();
        clickIntent.setAction(context.getPackageName()
                + ".forum.service.heart.beat.notify");
        clickIntent.putExtra("startHomeActivity", true);

        // FLAG_UPDATE_CURRENT with a fixed request code means every heartbeat notification reuses
        // one PendingIntent, with the extras from the newest call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                HEART_NUM_ID, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.icon = iconId;
        notification.tickerText = content;
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (postsService.getMessageVoiceFlag()) {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        notification.setLatestEventInfo(context, title, content, pendingIntent);
        manager.notify(HEART_NUM_ID, notification);
    }

    /**
     * Each push replaces the previous one under PUSH_NUM_ID, so only the last model in the stored
     * list stays visible; pushNoticeNum is not used.
     */
    private void setPushMsgNotification(Context context, int pushNoticeNum) {

        String pushMsgListJson = SharedPreferencesDB.getInstance(context)
                .getPushMsgListJson();
        List<PushMessageModel> mPushMessageModelList = HeartMsgServiceImplHelper
                .getPushMsgList(pushMsgListJson);

        if (mPushMessageModelList != null && !mPushMessageModelList.isEmpty()) {
            for (int i = 0; i < mPushMessageModelList.size(); i++) {
                manager.cancel(PUSH_NUM_ID);

                String title = mPushMessageModelList.get(i).getTitle();
                if (context == null) {
                    MCLogUtil.e(TAG, "context == null");
                }
                Intent clickIntent = new Intent();
                clickIntent.setAction(context.getPackageName()
                        + ".forum.service.heart.beat.notify");

                Bundle bundle = new Bundle();
                bundle.putSerializable(PUSH_FLAG,
                        mPushMessageModelList.get(i));
                clickIntent.putExtras(bundle);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, PUSH_NUM_ID, clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                push.flags = Notification.FLAG_AUTO_CANCEL;
                push.icon = iconId;
                // The ticker uses the content field left over from the last setNotification call,
                // or null if none ran yet.
                push.tickerText = content;
                push.when = System.currentTimeMillis();
                if (postsService.getMessageVoiceFlag()) {
                    push.defaults = Notification.DEFAULT_SOUND;
                }
                push.setLatestEventInfo(context, title,
                        mPushMessageModelList.get(i).getPushDesc(),
                        pendingIntent);
                manager.notify(PUSH_NUM_ID, push);
            }
        }
    }

    /**
     * 判断当前应用程序是处于后台状态还是前台状态
     * 
     * @param context
     * @return 最上层的任务属于本应用时返回true
     */
    public boolean isAction(Context context) {

        ActivityManager am = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);

        // getRunningTasks(1) only reports the top task; on newer Android it may return only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity.getPackageName().equals(
                    context.getApplicationContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }

}

package com.brasanix.base.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.forum.android.util.AppUtil;
import com.brasanix.forum.android.util.MCLogUtil;
import com.brasanix.forum.android.util.MCResource;

/**
 * Process-wide singleton that holds the Context passed on first use; later calls with a different
 * Context get the same object and the same TAG.
 */
public class MCForumObserverHelper {

    private static MCForumObserverHelper observerHelper;
    private Context context;
    protected MCResource resource;
    protected String TAG;
    private String LTAG = "ActivityObserver";
    private final static int INTERVAL_TIME = 3 * 1000;
    private long endTime;
    private long startTime;

    private MCForumObserverHelper(Context context) {
        this.context = context;
        resource = MCResource.getInstance(context);
        TAG = context.getClass().getName();
    }

    public static MCForumObserverHelper getInstance(Context context) {
        if (observerHelper == null) {
            observerHelper = new MCForumObserverHelper(context);
        }
        return observerHelper;
    }

    /**
     * 
     * @Title: onActivityDestory @Description: 在首页间隔时间内连续两次调用时退出应用
     * @return 退出应用时返回false，否则返回true
     */
    public boolean onActivityDestory() {
        MCLogUtil.i(LTAG, TAG + " destory");
        boolean result = true;
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            Toast.makeText(context, resource.getString("mc_forum_app_exit_title"),
                    Toast.LENGTH_LONG).show();
        } else {
            endTime = System.currentTimeMillis();
            if (endTime - startTime < INTERVAL_TIME) {
                if (ForumApplication.getInstance() != null) {
                    ForumApplication.getInstance().exitApplication();
                }
                result = false;
            } else {
                startTime = 0;
                endTime = 0;
                startTime = System.currentTimeMillis();
                Toast.makeText(context, resource.getString("mc_forum_app_exit_title"),
                        Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * 
     * @Title: startHomeActivity @Description: 跳转到首页
     */
    public void startHomeActivity() {
        Intent intent = new Intent();
        // The action is built from the package name so each host app's HomeActivity filter answers
        // only its own intent.
        intent.setAction(AppUtil.getPackageName(context) +".com.brasanix.base.activity.HomeActivity");
        Uri uri = Uri.parse("myscheme://send data content!");
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}

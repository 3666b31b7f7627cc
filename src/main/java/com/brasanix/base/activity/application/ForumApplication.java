/*
 * onCreate stores the instance in a static field, which getInstance returns; before that it is
 * null, which BaseFragmentActivity checks for. Screens add themselves when created and remove
 * themselves when destroyed, and exitApplication finishes whatever is still listed.
 */
package com.brasanix.base.activity.application;

import android.app.Activity;
import android.app.Application;

import com.pelmevex.android.base.model.AutogenDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps every activity that is alive, so the app can be closed as a whole.
 */
public class ForumApplication extends Application {
    private static ForumApplication instance;
    private List<Activity> activityList = new ArrayList<Activity>();
    /**
     * Handed out by getAutogenDataCache; one cache per application object.
     */
    private AutogenDataCache autogenDataCache = new AutogenDataCache();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ForumApplication getInstance() {
        return instance;
    }

    public AutogenDataCache getAutogenDataCache() {
        return autogenDataCache;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApplication() {
        // A copy is iterated, so the loop does not depend on later changes to activityList.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}

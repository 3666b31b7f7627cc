package com.brasanix.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.forum.android.util.MCResource;

/**
 * Base of the app's screens: onCreate runs initData, initViews and initWidgetActions in that
 * order, and each live screen is known to ForumApplication.
 */
public abstract class BaseFragmentActivity extends Activity {
    protected MCResource resource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resource is set before the three init steps, so every subclass can look up layouts and
        // strings from initData onwards.
        resource = MCResource.getInstance(this);
        // getInstance stays null until ForumApplication.onCreate has run; a screen created then is
        // not tracked and is not closed by exitApplication.
        if (ForumApplication.getInstance() != null) {
            ForumApplication.getInstance().addActivity(this);
        }
        initData();
        initViews();
        initWidgetActions();
    }

    @Override
    protected void onDestroy() {
        if (ForumApplication.getInstance() != null) {
            ForumApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initWidgetActions();

    /**
     * Shows the string resource of the given name in a toast.
     */
    public void warnMessageById(String name) {
        // The name must exist as a string resource; an unknown name gives id 0 and getString then
        // throws.
        Toast.makeText(this, resource.getString(name), Toast.LENGTH_SHORT).show();
    }
}

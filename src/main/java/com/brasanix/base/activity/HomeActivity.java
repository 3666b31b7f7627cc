/*
 * Registers with the shared activity observable in initData and unregisters in onDestroy, so a
 * notification opens the message screen only while the home screen is alive. The same start path
 * runs once at launch when the intent asks for it, and each start passes pattern 1 to the message
 * screen. Back presses go first to the forum observer helper, and the default back handling runs
 * only when that helper returns false.
 */
package com.brasanix.base.activity;

import android.content.Intent;

import com.brasanix.base.activity.helper.MCForumObserverHelper;
import com.brasanix.base.msg.activity.MessageFragmentActivity;
import com.brasanix.forum.android.observer.ObserverHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * The app's home screen: opens the message screen when started with selectTab 4 or when the
 * activity observable says so; two back presses within the interval close the app.
 */
public class HomeActivity extends BaseFragmentActivity implements Observer {

    protected void initData() {
        ObserverHelper.getInstance().getActivityObservable().addObserver(this);
        // An intent without selectTab reads as 0, so a plain launch stays on the home layout.
        if (getIntent().getIntExtra("selectTab", 0) == 4) {
            startMessageActivity();
        }
    }

    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_home_activity"));
    }

    protected void initWidgetActions() {
    }

    @Override
    public void update(Observable observable, Object data) {
        startMessageActivity();
    }

    private void startMessageActivity() {
        Intent intent = new Intent(this, MessageFragmentActivity.class);
        intent.putExtra("pattern", 1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (!MCForumObserverHelper.getInstance(this).onActivityDestory()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ObserverHelper.getInstance().getActivityObservable().deleteObserver(this);
        super.onDestroy();
    }
}

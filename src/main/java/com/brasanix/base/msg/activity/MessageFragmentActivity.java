/*
 * Only sets its layout, looked up by name through MCResource; initData and initWidgetActions do
 * nothing.
 */
package com.brasanix.base.msg.activity;

import com.brasanix.base.activity.BaseFragmentActivity;

/**
 * The message screen.
 */
public class MessageFragmentActivity extends BaseFragmentActivity {

    protected void initData() {
    }

    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_message_activity"));
    }

    protected void initWidgetActions() {
    }
}

/*
 * Robolectric tests that broadcast the heartbeat action and run the main looper so the receiver
 * declared in the manifest handles it. They then read the posted notifications from the shadow
 * notification manager. The tests cover the counts notification with and without sound, and the
 * push notification built from pushes stored in mc_info.prefs. They also cover where a tap leads.
 * A push opens its web page. The counts notification reaches the HomeActivity action with tab 4
 * when the app is in the background. It notifies the activity observable when HomeActivity is on
 * top, and opens the message screen when the app runs under a host.
 */
package com.brasanix.base.activity.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;

import com.brasanix.base.activity.HomeActivity;
import com.pelmevex.android.Singletons;
import com.brasanix.base.activity.WebViewActivity;
import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.base.msg.activity.MessageFragmentActivity;
import com.brasanix.forum.android.observer.ObserverHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

/** Heartbeat broadcasts delivered by Android to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatReceiverTest {
	/**
	 * The single action every test sends; a notification appears only if the manifest registers
	 * the receiver for it.
	 */
	private static final String ACTION = "com.pelmevex.app.forum.service.heart.beat.notify";
	private Application app;
	private ShadowApplication shadowApp;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent.setAction(ACTION));
		// Broadcast delivery is queued on the main looper, so idling it runs the receiver before
		// the test reads any notification.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(PendingIntent tap) throws Exception {
		// Sending the PendingIntent queues its work, and idling the looper lets the start or
		// observer call happen before the assertions.
		tap.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(Notification notification, String key) {
		// The notification text sits in the extras bundle; if the key is absent, getCharSequence
		// returns null and toString throws.
		return notification.extras.getCharSequence(key).toString();
	}

	private SharedPreferences.Editor prefs() {
		// The receiver's settings live in this preference file, so values written here change what
		// it posts.
		return app.getSharedPreferences("mc_info.prefs", Context.MODE_PRIVATE).edit();
	}

	@Test
	public void countsAndPushesPostNotificationsAndATappedPushOpensItsPage() throws Exception {
		// Reply, at and message counts together yield one notification under HEART_NUM_ID with a
		// fixed title and text. Sound is on while message_voice_flag is unset.
		send(new Intent().putExtra("reply_notice_num", 1).putExtra("at_notice_num", 1).putExtra("msg_notice_num", 2));
		assertEquals(1, notifications.size());
		Notification heart = notifications.getNotification(HeartBeatReceiver.HEART_NUM_ID);
		assertEquals("Pelmevex", text(heart, Notification.EXTRA_TITLE));
		assertEquals("You have new messages", text(heart, Notification.EXTRA_TEXT));
		assertEquals(Notification.DEFAULT_SOUND, heart.defaults & Notification.DEFAULT_SOUND);

		// With two stored pushes and push_notice_num 2, the notification shows the last push, B.
		// Tapping it opens WebViewActivity on B's url.
		prefs().putString("push_msg_list_json", "{\"rs\":1,\"list\":[{\"title\":\"A\",\"push_desc\":\"a\",\"url\":\"http://localhost/a\"},"
				+ "{\"title\":\"B\",\"push_desc\":\"b\",\"url\":\"http://localhost/b\"}]}").commit();
		send(new Intent().putExtra("push_notice_num", 2));
		Notification push = notifications.getNotification(HeartBeatReceiver.PUSH_NUM_ID);
		assertEquals("B", text(push, Notification.EXTRA_TITLE));
		assertEquals("b", text(push, Notification.EXTRA_TEXT));

		tap(push.contentIntent);
		Intent page = shadowApp.getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://localhost/b", page.getStringExtra("webViewUrl"));
	}

	@Test
	public void voiceSettingOffAndNoStoredPushes() {
		// With message_voice_flag false the counts notification lacks the DEFAULT_SOUND bit. With
		// no stored push list, a push count posts nothing under PUSH_NUM_ID.
		prefs().putBoolean("message_voice_flag", false).commit();
		send(new Intent().putExtra("reply_notice_num", 1).putExtra("push_notice_num", 1));
		assertEquals(0, notifications.getNotification(HeartBeatReceiver.HEART_NUM_ID).defaults & Notification.DEFAULT_SOUND);
		assertNull(notifications.getNotification(HeartBeatReceiver.PUSH_NUM_ID));
	}

	@Test
	public void tapPaths() throws Exception {
		// A tap on the heartbeat notification, app in the background: the HomeActivity action, tab 4.
		send(new Intent().putExtra("reply_notice_num", 1));
		// The same PendingIntent is tapped three times with different app states around it, so the
		// tap's target is decided when it fires, not when the notification is posted.
		PendingIntent tap = notifications.getNotification(HeartBeatReceiver.HEART_NUM_ID).contentIntent;
		tap(tap);
		Intent home = shadowApp.getNextStartedActivity();
		assertEquals(4, home.getIntExtra("selectTab", 0));
		// Resolved through the package manager because the intent targets HomeActivity by action.
		assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);

		// App in front: the observer is told.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, HomeActivity.class);
		// A running task with HomeActivity on top makes the app count as being in front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		List<Object> told = new ArrayList<Object>();
		// Records each notification from the observable; this tap must notify it once and start no
		// activity.
		ObserverHelper.getInstance().getActivityObservable().addObserver((observable, data) -> told.add(observable));
		tap(tap);
		assertEquals(1, told.size());
		assertNull(shadowApp.getNextStartedActivity());

		// Under a host app (super stratum): the message screen itself, pattern 1.
		Resources resources = app.getResources();
		// These resources answer true to getBoolean for every id, so any flag the app reads
		// through them, the super stratum one included, is on.
		Resources superStratum = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
			@Override
			public boolean getBoolean(int id) {
				return true;
			}
		};
		// Replaces the static ForumApplication instance with one attached to the test app that
		// returns these resources. The tap then opens MessageFragmentActivity with pattern 1 and
		// leaves the observer count at 1.
		Singletons.set(ForumApplication.class, null, "instance", new ForumApplication() {
			{ attachBaseContext(app); }

			@Override
			public Resources getResources() {
				return superStratum;
			}
		});
		tap(tap);
		Intent message = shadowApp.getNextStartedActivity();
		assertEquals(MessageFragmentActivity.class.getName(), message.getComponent().getClassName());
		assertEquals(1, message.getIntExtra("pattern", 0));
		assertEquals(1, told.size());
	}
}

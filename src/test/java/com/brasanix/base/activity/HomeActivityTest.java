/*
 * Robolectric tests of the home screen, started through the package's launch intent. The first
 * test checks that launch starts nothing else. It then shows that skipMessageActivity on the
 * activity observable opens MessageFragmentActivity with pattern 1, and that a restart of home
 * with selectTab 4 does the same. It ends by checking that two back presses finish home along with
 * a web page screen opened later. The second test moves the helper's recorded first press back
 * past three seconds, so a late press only repeats the toast.
 */
package com.brasanix.base.activity;

import com.pelmevex.android.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brasanix.base.activity.helper.MCForumObserverHelper;
import com.brasanix.base.msg.activity.MessageFragmentActivity;
import com.brasanix.forum.android.observer.ObserverHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The home screen: launch, the message screen, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private Application app;
	private ShadowApplication shadowApp;

	@Before
	public void setUp() throws Exception {
		// Drops the cached singletons, so helpers bound to an earlier test's application are not
		// reused here.
		Singletons.reset();
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
	}

	private HomeActivity launch() {
		// getLaunchIntentForPackage builds the intent a launcher would send, and the next line
		// proves the manifest makes HomeActivity the launch screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
	}

	private void assertMessageScreenOpened() {
		// Takes the next queued start, so each call consumes exactly one started activity.
		Intent message = shadowApp.getNextStartedActivity();
		assertEquals(MessageFragmentActivity.class.getName(), message.getComponent().getClassName());
		assertEquals(1, message.getIntExtra("pattern", 0));
	}

	@Test
	public void launchMessageScreenAndExit() {
		HomeActivity home = launch();
		// Launching alone must queue no other activity start.
		assertNull(shadowApp.getNextStartedActivity());
		ObserverHelper.getInstance().getActivityObservable().skipMessageActivity();
		assertMessageScreenOpened();

		MCForumObserverHelper.getInstance(home).startHomeActivity();
		Intent sent = shadowApp.getNextStartedActivity();
		// The sent intent is resolved through the package manager because it may target
		// HomeActivity by action rather than by class name.
		assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
		Robolectric.buildActivity(HomeActivity.class, sent.putExtra("selectTab", 4)).setup();
		assertMessageScreenOpened();

		// A web page screen is opened so the test can see the double back exit finish it as well
		// as home.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("webViewUrl", "http://localhost/")).setup().get();
		// The first press only shows the toast and keeps home open; the second finishes it.
		home.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertTrue(web.isFinishing());
	}

	@Test
	public void exitNeedsTheSecondPressWithinThreeSeconds() throws Exception {
		HomeActivity home = launch();
		home.onBackPressed();
		MCForumObserverHelper helper = MCForumObserverHelper.getInstance(home);
		Field startTime = MCForumObserverHelper.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		// Sets startTime 3001 ms earlier, just past the three second window. The next press then
		// counts as a new first press: a second toast appears and nothing finishes.
		Singletons.set(MCForumObserverHelper.class, helper, "startTime", startTime.getLong(helper) - 3001);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}

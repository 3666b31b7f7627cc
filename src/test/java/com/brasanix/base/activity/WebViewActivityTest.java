/*
 * Robolectric tests that start WebViewActivity from an Intent and inspect it through views looked
 * up by resource name. The first test covers several behaviours. It checks loading the webViewUrl
 * extra and the ad label built from adPosition. It then checks that the progress bar hides at 100
 * and shows below it. It also swaps the browser for a full screen custom view in landscape and
 * back in portrait, and exercises the back and refresh buttons. The second test covers the default
 * ad label, the close button, a download handed to a VIEW intent, and a start without any url.
 */
package com.brasanix.base.activity;

import com.pelmevex.android.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	private static final String URL = "http://localhost/page";

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
	}

	private WebViewActivity start(Intent intent) {
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	/**
	 * Resolves the id from its name with Resources.getIdentifier in the activity's own package,
	 * which returns 0 for a name that does not exist.
	 */
	private View view(WebViewActivity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	@Test
	public void showsPageWithAdProgressFullScreenAndButtons() {
		WebViewActivity activity = start(new Intent().putExtra("webViewUrl", URL).putExtra("adPosition", 7));
		WebView browser = (WebView) view(activity, "mc_forum_webview_browser");
		ShadowWebView web = shadowOf(browser);
		// The url from the webViewUrl extra is the one the browser loaded.
		assertEquals(URL, web.getLastLoadedUrl());
		// An adPosition of 7 gives the label Ad 7.
		assertEquals("Ad 7", ((TextView) view(activity, "adView")).getText().toString());

		WebChromeClient chrome = web.getWebChromeClient();
		View bar = view(activity, "mc_forum_webview_progressbar");
		// At progress 100 the bar hides; any lower value, such as 40, shows it again.
		chrome.onProgressChanged(browser, 100);
		assertEquals(View.GONE, bar.getVisibility());
		chrome.onProgressChanged(browser, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());

		FrameLayout main = (FrameLayout) view(activity, "main_content");
		View video = new View(activity);
		// The custom view replaces the browser as the only child of main_content and turns the
		// screen landscape. Hiding it puts the browser back and returns to portrait.
		chrome.onShowCustomView(video, () -> { });
		assertSame(video, main.getChildAt(0));
		assertEquals(1, main.getChildCount());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		chrome.onHideCustomView();
		assertSame(browser, main.getChildAt(0));
		assertEquals(1, main.getChildCount());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		// While the page can go back, the back button calls goBack once instead of closing, and
		// refresh reloads once.
		web.setCanGoBack(true);
		view(activity, "mc_forum_webview_back_btn").performClick();
		assertEquals(1, web.getGoBackInvocations());
		view(activity, "mc_forum_webview_refresh_btn").performClick();
		assertEquals(1, web.getReloadInvocations());
		assertFalse(activity.isFinishing());
		// Once there is no history left, the same back button finishes the screen.
		web.setCanGoBack(false);
		view(activity, "mc_forum_webview_back_btn").performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void defaultAdAndTheWaysItCloses() {
		WebViewActivity activity = start(new Intent().putExtra("webViewUrl", URL));
		// Without adPosition the label falls back to Ad 1.
		assertEquals("Ad 1", ((TextView) view(activity, "adView")).getText().toString());
		view(activity, "mc_forum_webview_close_btn").performClick();
		assertTrue(activity.isFinishing());

		activity = start(new Intent().putExtra("webViewUrl", URL));
		// A download start is handed to an ACTION_VIEW intent carrying the file's url, and the
		// screen then finishes.
		shadowOf((WebView) view(activity, "mc_forum_webview_browser")).getDownloadListener()
				.onDownloadStart("http://localhost/app.apk", "agent", "", "application/octet-stream", 9);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/app.apk", download.getDataString());
		assertTrue(activity.isFinishing());

		// Without a webViewUrl extra the screen shows a toast and finishes at once.
		activity = start(new Intent());
		assertEquals("The page address is missing", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}

/*
 * Binds article 101, as InfoServiceImpl reads it, to InfoDetail1FragmentAdapter in a ListView on a
 * screen 3000dp high, so all eight rows are laid out at once. shown reports which of a row's four
 * views are visible, and tap clicks a view and returns the intent it started. The tests check how
 * each block type shows and where a tap leads, that a recycled row shows only the views of its new
 * block, and that an image from an earlier bind stays out of a row that has been rebound.
 */
package com.pelmevex.info.activity.fragment.adapter;

import static com.pelmevex.gallery.activity.BaseGalleryDetailActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.activity.ImagePreviewFragmentActivity;
import com.brasanix.base.activity.WebViewActivity;
import com.brasanix.forum.android.model.RichImageModel;
import com.brasanix.forum.android.util.MCResource;
import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.service.impl.InfoServiceImpl;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The article content list with article 101 of the server stand-in; rows are 290 px wide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h3000dp")
public class InfoDetail1FragmentAdapterTest {

    private static final String SITE = "http://localhost:8765/";
    private Activity activity;
    private ListView listView;
    private InfoDetail1FragmentAdapter adapter;
    private String base;

    @Before
    public void showArticle() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        InfoPostModel post = new InfoServiceImpl(activity).getInfoPostList(11, 101);
        base = post.getBaseUrl();
        adapter = new InfoDetail1FragmentAdapter(activity, post.getContentList());
        adapter.setInfoPostModel(post);
        listView = new ListView(activity);
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        // Idling the main looper lets the ListView lay out its rows before the tests read them.
        shadowOf(activity.getMainLooper()).idle();
    }

    private View view(View row, String name) {
        return row.findViewById(MCResource.getInstance(activity).getViewId(name));
    }

    /** Visibility of text, image, video overlay and link, V or G each. */
    private String shown(View row) {
        String s = "";
        for (String name : new String[] {"info_text", "info_img", "info_video", "info_webview"}) {
            // For example, "VGGG" means a text-only row and "GVVG" means an image with the video
            // overlay.
            s += view(row, name).getVisibility() == View.VISIBLE ? "V" : "G";
        }
        return s;
    }

    /** Taps the named view of the row and gives the intent it started. */
    private Intent tap(int position, String name) {
        view(listView.getChildAt(position), name).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap sees only the intent
        // its own click started, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsEveryKindOfBlock() throws Exception {
        // getChildAt(i) matches position i here only because the list is tall enough that nothing
        // has scrolled.
        assertEquals(8, listView.getChildCount());
        TextView text = (TextView) view(listView.getChildAt(0), "info_text");
        assertEquals("VGGG", shown(listView.getChildAt(0)));
        assertEquals(SITE + "x", text.getUrls()[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);

        // The 60x30 image of the image block: 290 wide, 290 / 2 high.
        View image = view(listView.getChildAt(1), "info_img");
        assertTrue(await(() -> image.getLayoutParams().height == 145));
        Intent preview = tap(1, "info_img");
        assertEquals(ImagePreviewFragmentActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(base + "article.png?size=640x480", preview.getStringExtra("imageUrl"));
        @SuppressWarnings("unchecked")
        List<RichImageModel> images = (List<RichImageModel>) preview.getSerializableExtra("richImageList");
        // The preview gets every picture of the article in order: the article image with its size
        // suffix and the gallery image without one.
        assertEquals(2, images.size());
        assertEquals(base + "article.png?size=640x480", images.get(0).getImageUrl());
        assertEquals(base + "gallery.png", images.get(1).getImageUrl());

        assertEquals("VVGG", shown(listView.getChildAt(2)));
        // The phone link block opens the tel: scheme with its number.
        assertEquals("tel:5550100", tap(3, "info_webview").getDataString());
        Intent video = tap(4, "info_webview");
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals(SITE + "video/boats.mp4", video.getDataString());
        // A plain web link opens inside the app, with its url in the webViewUrl extra.
        assertEquals(SITE + "x", tap(5, "info_webview").getStringExtra("webViewUrl"));

        assertEquals("GVVG", shown(listView.getChildAt(6)));
        // The block with a valid stream plays its m3u8 url, while the next one, without a valid
        // stream, falls back to opening the page in WebViewActivity.
        assertEquals(SITE + "video/boats.m3u8", tap(6, "info_img").getDataString());
        Intent page = tap(7, "info_img");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SITE + "x", page.getStringExtra("webViewUrl"));
    }

    @Test
    public void recycledRowShowsOnlyItsOwnViews() {
        // One row built for position 6 is rebound to blocks of every kind, so each bind must set
        // all four visibilities, or views from the earlier block would stay visible.
        View row = adapter.getView(6, null, listView);
        int[] positions = {3, 2, 0, 1, 6};
        String[] expected = {"GGGV", "VVGG", "VGGG", "GVGG", "GVVG"};
        for (int i = 0; i < positions.length; i++) {
            assertSame(row, adapter.getView(positions[i], row, listView));
            assertEquals("position " + positions[i], expected[i], shown(row));
        }
    }

    @Test
    public void rowRecycledBeforeItsImageLoadsShowsOnlyItsOwnImage() {
        // The paused executor holds every image load until runNext or runAll, so the order in
        // which results arrive is under the test's control.
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        View row = listView.getChildAt(1);
        ImageView image = (ImageView) view(row, "info_img");
        // The bind at position 1 queues the article image, and the rebind of the same row to 7
        // queues that block's own load.
        adapter.getView(1, row, listView);
        adapter.getView(7, row, listView);
        // The article image of the earlier bind arrives first and stays out of the row.
        loads.runNext();
        shadowOf(activity.getMainLooper()).idle();
        // The first result belongs to position 1, so it is dropped now that the row shows position
        // 7.
        assertNull(image.getDrawable());
        loads.runAll();
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(image.getDrawable());
    }
}

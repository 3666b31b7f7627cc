/*
 * Drives BaseGalleryDetailActivity under Robolectric for board 21 with the local server. Every
 * AsyncTask runs on its own thread that waits on a latch, so the test can check the box sized from
 * the model's ratio before any image info arrives. After the gate opens, await polls the main
 * looper until the picture is drawn, and the test reads the image info that the app kept in its
 * data cache. It also checks that a click on the box toggles the top bar, that stopping drops the
 * drawable and restarting reloads it, and that status 0 never loads a picture.
 */
package com.pelmevex.gallery.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.forum.android.util.MCResource;
import com.pelmevex.android.gallery.model.GalleryModel;
import com.pelmevex.android.gallery.model.ImageInfoModel;
import com.pelmevex.gallery.activity.fragment.GalleryDetail1Fragment;
import com.pelmevex.widget.GalleryImageBox;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The gallery picture screen against the server stand-in (default display 320x470 px). */
@RunWith(RobolectricTestRunner.class)
public class BaseGalleryDetailActivityTest {

    /** Background tasks wait for this gate, so the test sees the page before the info arrives. */
    private final CountDownLatch gate = new CountDownLatch(1);
    private ActivityController<BaseGalleryDetailActivity> controller;
    private GalleryImageBox box;
    private View topBar;

    @Before
    public void gateTasks() {
        // Each task gets its own waiting thread, so opening the gate lets all queued tasks run; an
        // interrupt drops the task.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                gate.await();
                task.run();
            } catch (InterruptedException e) {
                // cancelled
            }
        }).start());
    }

    /** Idles the main looper until the condition holds, 10 s at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms make the 10 s limit; each round idles the main looper so that
        // results posted from the task threads get handled.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    private void start(long topicId, double ratio) {
        GalleryModel model = new GalleryModel();
        model.setBoardId(21);
        model.setTopicId(topicId);
        model.setRatio(ratio);
        // setup() runs the activity through create, start and resume, with the model passed in the
        // galleryModel extra.
        controller = Robolectric.buildActivity(BaseGalleryDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BaseGalleryDetailActivity.class)
                .putExtra("galleryModel", model)).setup();
        MCResource res = MCResource.getInstance(controller.get());
        box = controller.get().findViewById(res.getViewId("preview_layout"));
        topBar = controller.get().findViewById(res.getViewId("gallery_detail_top_bar"));
    }

    private ImageView img() {
        return box.getImg();
    }

    /**
     * Reads the private galleryInfoModel field by reflection; getDeclaredField finds only fields
     * declared on the cache's own class.
     */
    private Object cached() throws Exception {
        Object cache = ((ForumApplication) RuntimeEnvironment.getApplication()).getAutogenDataCache();
        Field field = cache.getClass().getDeclaredField("galleryInfoModel");
        field.setAccessible(true);
        return field.get(cache);
    }

    @Test
    public void showsThePictureFromTheServerAndTogglesTheBar() throws Exception {
        start(201, 2);
        // 2 x 320 = 640 is capped at 470 - 25 = 445, the width scaled to 445 / 2.
        assertEquals(222, box.getLayoutParams().width);
        assertEquals(445, box.getLayoutParams().height);
        // The info hasn't arrived yet, and the click already hides the bar.
        box.performClick();
        assertEquals(View.GONE, topBar.getVisibility());

        gate.countDown();
        assertTrue(await(() -> img().getDrawable() != null));
        ImageInfoModel info = (ImageInfoModel) cached();
        assertEquals(1, info.getStatus());
        GalleryDetail1Fragment fragment = (GalleryDetail1Fragment) controller.get()
                .getFragmentManager().findFragmentById(MCResource.getInstance(controller.get())
                .getViewId("gallery_detail_content"));
        // The fragment asks for the cached url with a 640x480 size suffix.
        assertEquals(info.getUrl() + "?size=640x480", fragment.getImgUrl());
        assertEquals(64, img().getDrawable().getIntrinsicWidth());
        // Once the picture is in, the box is resized to 320x240, replacing the 222x445 it got from
        // the ratio.
        assertEquals(320, box.getLayoutParams().width);
        assertEquals(240, box.getLayoutParams().height);
        assertEquals(View.VISIBLE, topBar.getVisibility());
        box.performClick();
        assertEquals(View.GONE, topBar.getVisibility());
        box.performClick();
        assertEquals(View.VISIBLE, topBar.getVisibility());

        // Stopping releases the drawable, and the restart loads it again.
        controller.pause().stop();
        assertNull(img().getDrawable());
        controller.restart().start().resume();
        assertTrue(await(() -> img().getDrawable() != null));
    }

    @Test
    @Config(qualifiers = "w600dp-h300dp")
    public void statusZeroNeverLoads() throws Exception {
        start(202, 0);
        // Ratio 0 is square: 600 is capped at 300 - 25 = 275, and so is the width.
        assertEquals(275, box.getLayoutParams().width);
        assertEquals(275, box.getLayoutParams().height);

        gate.countDown();
        // With status 0 there is no picture to wait for, so the bar coming back is the sign that
        // the info was handled.
        assertTrue(await(() -> topBar.getVisibility() == View.VISIBLE));
        assertEquals(0, ((ImageInfoModel) cached()).getStatus());
        box.performClick();
        controller.pause().stop().restart().start().resume();
        // The 300 ms wait and the looper idle give any reload a chance to happen before the test
        // asserts that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(img().getDrawable());
        assertEquals(View.VISIBLE, topBar.getVisibility());
    }
}

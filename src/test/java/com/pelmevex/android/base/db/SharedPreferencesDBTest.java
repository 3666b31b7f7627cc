/*
 * Robolectric test that the preference store gives its defaults on a fresh install and reads back
 * each value it was given. It covers the config, about and weather json, the version numbers,
 * music player settings and download count, the video player values, the shortcut flag, and a
 * stored CityModel.
 */
package com.pelmevex.android.base.db;

import static org.junit.Assert.*;

import android.content.Context;

import com.pelmevex.android.Singletons;
import com.pelmevex.android.weather.model.CityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDBTest {

	@Test
	public void keepsEverySetting() throws Exception {
		Singletons.reset();
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferencesDB db = SharedPreferencesDB.getInstance(context);
		// After the first read of a fresh store, mc_info.prefs already holds 1 under mc_forum_id,
		// so the default is written out, not only returned.
		assertEquals(1, db.getForumId());
		assertEquals(1, context.getSharedPreferences("mc_info.prefs", 0).getInt("mc_forum_id", 0));
		assertNull(db.getConfigJson());
		// Unset defaults differ: config and weather json read null, while about json reads an
		// empty string.
		assertEquals("", db.getAboutJson());
		assertNull(db.getWeatherJson());
		db.setConfigJson("{c}");
		db.setAboutJson("{a}");
		db.setWeatherJson("{w}");
		db.setConfigVersion(4);
		db.setCurrentVersionCode(9);
		// The five values are checked in one concatenation: {c}, {a} and {w}, then 4 and 9.
		assertEquals("{c}{a}{w}49", db.getConfigJson() + db.getAboutJson() + db.getWeatherJson()
				+ db.getConfigVersion() + db.getCurrentVersionCode());

		// Music mode for this key reads 1 until it is set.
		assertEquals(1, db.getMusicPlayerModel("music_mode"));
		db.setMusicPlayerModel("music_mode", 3);
		assertEquals(3, db.getMusicPlayerModel("music_mode"));
		db.setMusicPlayState(2);
		assertEquals(2, db.getMusicPlayState());
		// Each addMusicDownNum adds one to the stored count, and clearMusicDownNum sets it back to
		// 0.
		db.addMusicDownNum();
		db.addMusicDownNum();
		assertEquals(2, db.getMusicDownNum());
		db.clearMusicDownNum();
		assertEquals(0, db.getMusicDownNum());

		// The video player flag reads -1 before any save.
		assertEquals(-1, db.getVideoPlayerFlag());
		db.saveVideoPlayerFlag(0);
		db.saveVideoPlayerApkUrl("http://localhost:8765/player.apk");
		db.saveVideoPlayerVersion(7);
		db.setShortcutFlag(1);
		assertEquals(0, db.getVideoPlayerFlag());
		assertEquals("http://localhost:8765/player.apk", db.getVideoApkUrl());
		assertEquals(7, db.getVideoPlayerVersion());
		assertEquals(1, db.getShortcutFlag());

		// No city is stored on a fresh install, so this reads null.
		assertNull(db.getCityModel());
		CityModel city = new CityModel();
		city.setCityId(11);
		city.setCityName("Oslo");
		city.setLongitude(10.75);
		city.setLatitude(59.91);
		db.setCityModel(city);
		// All four city fields come back equal, with the coordinates compared exactly at delta 0.
		CityModel back = db.getCityModel();
		assertEquals(11, back.getCityId());
		assertEquals("Oslo", back.getCityName());
		assertEquals(10.75, back.getLongitude(), 0);
		assertEquals(59.91, back.getLatitude(), 0);
	}
}

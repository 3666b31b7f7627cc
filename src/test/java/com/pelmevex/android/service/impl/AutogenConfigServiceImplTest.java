/*
 * Robolectric tests of the config service against a server that is at config version 3. The first
 * test shows the first call fetching modules and boards, storing version 3 and writing module.json
 * and board.json under autogen_module. After that, edits to those files are what later calls
 * return. The second test drives getModuleModelByNet through the stored config version and the
 * app's version code.
 */
package com.pelmevex.android.service.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.pelmevex.android.Singletons;
import com.pelmevex.android.base.db.SharedPreferencesDB;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutogenConfigServiceImplTest {

	private Context context;
	private File moduleFile;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		context = RuntimeEnvironment.getApplication();
		moduleFile = new File(context.getFilesDir(), "autogen_module/module.json");
	}

	/** First run fetches and writes the files; later calls read the files. */
	@Test
	public void configFromServerThenFromFiles() throws Exception {
		AutogenConfigServiceImpl service = new AutogenConfigServiceImpl(context);
		// The first getConfigModel reaches the server: module 0 is News and the stored config
		// version becomes 3.
		assertEquals("News", service.getConfigModel().getModuleList().get(0).getName());
		assertEquals(3, SharedPreferencesDB.getInstance(context).getConfigVersion());
		// Board maps are keyed by strings, here "3", and each entry holds a list of boards.
		assertEquals(21, service.getBoardModel().getBoardMaps().get("3").get(0).getBoardId());
		File boardFile = new File(moduleFile.getParent(), "board.json");
		assertTrue(moduleFile.exists() && boardFile.exists());

		// Editing both files changes what getConfigModel, getBoardModel and getLocalConfigModel
		// return, so after the first fetch they read the files.
		replace(moduleFile, "News", "Headlines");
		replace(boardFile, "Gallery", "Pictures");
		assertEquals("Headlines", service.getConfigModel().getModuleList().get(0).getName());
		assertEquals("Pictures", service.getBoardModel().getBoardMaps().get("3").get(0).getBoardName());
		assertEquals("Headlines", service.getLocalConfigModel().getModuleList().get(0).getName());
	}

	/** The server answers only a version other than its own (3); an upgraded app sends 0. */
	@Test
	public void moduleByNetVersionAndUpgrade() throws Exception {
		AutogenConfigServiceImpl service = new AutogenConfigServiceImpl(context);
		SharedPreferencesDB prefs = SharedPreferencesDB.getInstance(context);
		prefs.setConfigVersion(3);
		// A stored version of 3 equals the server's, so nothing is returned and no module file is
		// written. The current version code is recorded as the app's 1.
		assertNull(service.getModuleModelByNet());
		assertFalse(moduleFile.exists());
		assertEquals(1, prefs.getCurrentVersionCode());

		// With 2 stored, the server answers with its version 3 json and the module file is
		// written.
		prefs.setConfigVersion(2);
		assertTrue(service.getModuleModelByNet().contains("\"version\":3"));
		assertTrue(moduleFile.exists());

		prefs.setConfigVersion(3);
		// Raising the app's versionCode to 2 resets the stored config version to 0, so the server
		// answers even though 3 was stored. The new code 2 is then recorded.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
		assertNotNull(service.getModuleModelByNet());
		assertEquals(0, prefs.getConfigVersion());
		assertEquals(2, prefs.getCurrentVersionCode());
	}

	/**
	 * Rewrites the file with every occurrence of from replaced by to, reading and writing UTF-8 as
	 * Files does by default.
	 */
	private static void replace(File file, String from, String to) throws Exception {
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(from, to));
	}
}

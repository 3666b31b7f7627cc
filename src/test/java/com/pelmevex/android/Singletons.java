/*
 * Test helper that writes fields by reflection. reset nulls the static instance field of each
 * listed app singleton: the preference and cache databases, the list utilities, the resource
 * lookup and both observer helpers. The next getInstance call then builds a fresh object bound to
 * the current test's application.
 */
package com.pelmevex.android;

import com.brasanix.base.activity.helper.MCForumObserverHelper;
import com.brasanix.forum.android.observer.ObserverHelper;
import com.brasanix.forum.android.util.MCResource;
import com.pelmevex.android.base.db.ContentCacheDB;
import com.pelmevex.android.base.db.RefreshCacheDB;
import com.pelmevex.android.base.db.SharedPreferencesDB;
import com.pelmevex.android.ebusiness.db.AutogenEBusinessListDBUtil;
import com.pelmevex.android.encycl.db.AutogenEncyclBoardBoardDBUtil;
import com.pelmevex.android.info.db.AutogenInfoBoardDBUtil;
import com.pelmevex.android.info.db.AutogenInfoListDBUtil;

import java.lang.reflect.Field;

/** The app's singletons outlive a Robolectric test (and its files); each test drops them first. */
public class Singletons {

	/**
	 * Writes the field of this name declared on type into target, or the static field when target
	 * is null, even if it is private. Inherited fields are not found, and a wrong name throws
	 * NoSuchFieldException.
	 */
	public static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	public static void reset() throws Exception {
		// Each row pairs a class with its static field name; the two observerHelper rows are on
		// different classes.
		Object[][] fields = { { SharedPreferencesDB.class, "sharedPreferencesDB" },
				{ ContentCacheDB.class, "contentCacheDB" }, { RefreshCacheDB.class, "refreshCacheDB" },
				{ AutogenInfoListDBUtil.class, "autogenInfoListDBUtil" },
				{ AutogenInfoBoardDBUtil.class, "autogenInfoBoardDBUtil" },
				{ AutogenEncyclBoardBoardDBUtil.class, "autogenEncyclBoardBoardDBUtil" },
				{ AutogenEBusinessListDBUtil.class, "ECDBUtilMap" }, { MCResource.class, "mcResource" },
				{ MCForumObserverHelper.class, "observerHelper" }, { ObserverHelper.class, "observerHelper" } };
		for (Object[] f : fields) {
			set((Class<?>) f[0], null, (String) f[1], null);
		}
	}
}

package com.brasanix.base.activity;

import com.brasanix.base.activity.helper.MCForumObserverHelper;
import com.brasanix.forum.android.observer.ObserverHelper;
import com.brasanix.forum.android.util.MCResource;
import com.pelmevex.android.base.db.SharedPreferencesDB;

import java.lang.reflect.Field;

/** The app's singletons outlive a test's application: each test starts without them. */
public class TestState {

	public static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	public static void resetSingletons() throws Exception {
		set(MCResource.class, null, "mcResource", null);
		set(SharedPreferencesDB.class, null, "sharedPreferencesDB", null);
		set(MCForumObserverHelper.class, null, "observerHelper", null);
		set(ObserverHelper.class, null, "observerHelper", null);
	}
}

package com.pelmevex.android;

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

	public static void reset() throws Exception {
		Object[][] fields = { { SharedPreferencesDB.class, "sharedPreferencesDB" },
				{ ContentCacheDB.class, "contentCacheDB" }, { RefreshCacheDB.class, "refreshCacheDB" },
				{ AutogenInfoListDBUtil.class, "autogenInfoListDBUtil" },
				{ AutogenInfoBoardDBUtil.class, "autogenInfoBoardDBUtil" },
				{ AutogenEncyclBoardBoardDBUtil.class, "autogenEncyclBoardBoardDBUtil" },
				{ AutogenEBusinessListDBUtil.class, "ECDBUtilMap" }, { MCResource.class, "mcResource" } };
		for (Object[] f : fields) {
			Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}
}

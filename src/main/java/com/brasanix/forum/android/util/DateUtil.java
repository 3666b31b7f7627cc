package com.brasanix.forum.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting.
 */
public class DateUtil {

	/**
	 * Formats a time in milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone.
	 */
	public static String getFormatTime(long time) {
		// A new format per call because SimpleDateFormat is not thread-safe. For example, 0 in UTC
		// gives "1970-01-01 00:00".
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}

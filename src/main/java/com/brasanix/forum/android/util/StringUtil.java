package com.brasanix.forum.android.util;

/**
 * String checks.
 */
public class StringUtil {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		// A string of spaces counts as not empty.
		return str == null || str.length() == 0;
	}
}

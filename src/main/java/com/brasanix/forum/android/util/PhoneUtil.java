package com.brasanix.forum.android.util;

import android.content.Context;

/**
 * The display's size in pixels and dp conversion.
 */
public class PhoneUtil {

    public static int getDisplayWidth(Context context) {
        // Reflects the current orientation, so width and height swap after a rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels for the given dp; for example, 25dp at density 2 is 50 px.
     */
    public static float dip2px(Context context, float dipValue) {
        // Not rounded; callers needing whole pixels must round or cast.
        return dipValue * context.getResources().getDisplayMetrics().density;
    }
}

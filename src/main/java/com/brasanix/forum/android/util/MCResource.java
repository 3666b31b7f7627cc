package com.brasanix.forum.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by name in the app's own package, so code can name a layout, view, string or
 * drawable without an R class. A name that is not found gives id 0.
 */
public class MCResource {
    private static MCResource mcResource;
    private Resources resources;
    private String packageName;

    private MCResource(Context context) {
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    public static MCResource getInstance(Context context) {
        // The first caller's resources and package are kept for all later calls.
        if (mcResource == null) {
            // Holds the application context, so the shared instance keeps no activity alive.
            mcResource = new MCResource(context.getApplicationContext());
        }
        return mcResource;
    }

    private int getId(String name, String type) {
        // Returns 0 when name and type match nothing.
        return resources.getIdentifier(name, type, packageName);
    }

    public String getString(String name) {
        // An unknown name gives id 0, and getString or getDrawable then throws.
        return resources.getString(getId(name, "string"));
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public Drawable getDrawable(String name) {
        return resources.getDrawable(getDrawableId(name));
    }
}

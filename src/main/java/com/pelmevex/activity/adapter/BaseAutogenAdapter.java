package com.pelmevex.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.brasanix.forum.android.util.MCResource;

/**
 * Base of the app's list adapters: gives the context, an inflater, resource lookup, a handler on
 * the main thread and the resources.
 */
public abstract class BaseAutogenAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected MCResource mcResource;
    protected Handler mHandler;
    protected Resources resources;

    public BaseAutogenAdapter(Context context) {
        // Kept for the adapter's whole life.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The app-wide MCResource, backed by the application context.
        this.mcResource = MCResource.getInstance(context);
        // Bound to the main looper, so work from background threads can post list updates safely.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.resources = context.getResources();
    }
}

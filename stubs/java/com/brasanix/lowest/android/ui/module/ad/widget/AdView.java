/*
 * Stand-in for the ad service's view: the real ad network can't be had here, so this only takes
 * the ad position and shows a plain coloured strip in its place.
 */
package com.brasanix.lowest.android.ui.module.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAd(int position) {
        setBackgroundColor(0xFFFFB300);
        setTextColor(0xFF000000);
        setGravity(Gravity.CENTER);
        setText("Ad " + position);
    }
}

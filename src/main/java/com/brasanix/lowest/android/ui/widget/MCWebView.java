package com.brasanix.lowest.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens the links of its pages inside itself, so its back history is the page
 * history.
 */
public class MCWebView extends WebView {

    public MCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages get JavaScript.
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links in this view instead of handing them to a
        // browser app.
        setWebViewClient(new WebViewClient());
    }

    /**
     * Releases the browser once its screen is gone.
     */
    public void onDestory() {
        // Children go first; after destroy no other method of this view may be called.
        removeAllViews();
        destroy();
    }
}

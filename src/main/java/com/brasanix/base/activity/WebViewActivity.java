package com.brasanix.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brasanix.base.activity.constant.MCConstant;
import com.brasanix.lowest.android.ui.module.ad.widget.AdView;
import com.brasanix.lowest.android.ui.widget.MCWebView;

/**
 * Shows one URL from the "webViewUrl" extra in an MCWebView, with an ad strip, back, refresh and
 * close buttons, and full-screen video that swaps the browser out of mainContent.
 */
public class WebViewActivity extends BaseFragmentActivity implements
        MCConstant {
    public final static String INTENT_ADPOSITION = "adPosition";
    private int adPosition;
    private Button webviewRefreshBtn;
    private Button webviewCloseBtn;
    private MCWebView webviewBrowser;
    private Button webviewBackBtn;
    private String webUrl;
    private ProgressBar webviewProgressbar;
    private FrameLayout mainContent;
    private AdView adView;
    private boolean isCall = true;

    /**
     * Progress 100 hides the bar; any other value shows it, so each new load makes it visible
     * again.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        private CustomViewCallback           mCustomViewCallback;
        private View customView = null;
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                webviewProgressbar.setVisibility(View.GONE);
            } else {
                webviewProgressbar.setVisibility(View.VISIBLE);
            }
            webviewProgressbar.setProgress(progress);
        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                // The browser leaves mainContent while the video view is shown and is put back by
                // onHideCustomView, so both are never attached together.
                mainContent.removeView(webviewBrowser);
                mainContent.addView(view);
                customView = view;
                mCustomViewCallback = callback ;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
            } 
        }
        @Override
        public void onHideCustomView() {
            if (customView != null) {
                mainContent.removeView(customView);
                customView = null;
                mainContent.addView(webviewBrowser);
                mCustomViewCallback.onCustomViewHidden();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
            }
        }
    };

    protected void initData() {
        // The default position comes from a string resource and throws NumberFormatException if it
        // does not hold a whole number.
        adPosition = Integer.parseInt(resource.getString("mc_forum_webview_position"));
        Intent intent = getIntent();
        if (intent != null) {
            adPosition = getIntent().getIntExtra(INTENT_ADPOSITION,
                    adPosition);
            webUrl = intent.getStringExtra("webViewUrl");
        }
        // A missing URL closes the activity; finish() does not stop the caller, so initViews may
        // still run with a null URL.
        if (webUrl == null) {
            warnMessageById("mc_forum_webview_url_error");
            finish();
        }
    }

    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_webview_activity"));
        webviewProgressbar = (ProgressBar) findViewById(resource
                .getViewId("mc_forum_webview_progressbar"));
        webviewRefreshBtn = (Button) findViewById(resource
                .getViewId("mc_forum_webview_refresh_btn"));
        webviewCloseBtn = (Button) findViewById(resource
                .getViewId("mc_forum_webview_close_btn"));
        webviewBackBtn = (Button) findViewById(resource
                .getViewId("mc_forum_webview_back_btn"));
        webviewBrowser = (MCWebView) findViewById(resource
                .getViewId("mc_forum_webview_browser"));
        mainContent = (FrameLayout) findViewById(resource.getViewId("main_content"));
        webviewBrowser.setWebChromeClient(chromeClient);
        webviewBrowser.loadUrl(webUrl);
        adView = (AdView) findViewById(resource
                .getViewId("adView"));
        adView.showAd(adPosition);
    }


    protected void initWidgetActions() {
        webviewBackBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (webviewBrowser != null && webviewBrowser.canGoBack()) {
                    webviewBrowser.goBack();
                } else {
                    // With no page history left, this behaves like the hardware back key.
                    onBackPressed();
                }
            }
        });
        webviewCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webviewRefreshBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                webviewBrowser.reload();
            }
        });
        webviewBrowser.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                // Every download link is passed out of the app, and the page then closes.
                downApk(url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webviewBrowser.resumeTimers();
        webviewBrowser.onResume();
    }

    @Override
    public void onPause() {
        // Leaves full screen before pausing so the browser is back in the layout and the
        // orientation is portrait again.
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webviewBrowser.onPause();
        // pauseTimers acts on all WebViews in the process, so onResume must call resumeTimers
        // again.
        webviewBrowser.pauseTimers();
    }

    @Override
    public void onBackPressed() {
        if (webviewBrowser != null && webviewBrowser.canGoBack()) {
            webviewBrowser.goBack();
        } else {
            super.onBackPressed();
            // finish() after super.onBackPressed() makes sure the page closes even when the base
            // class handles the key some other way.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webviewBrowser.stopLoading();
        webviewBrowser.onDestory();
        super.onDestroy();
    }

    /**
     * 
     * @Title: downApk
     * @Description: 用浏览器打开下载地址，然后关闭当前页面
     * @param downurl
     */
    private void downApk(String downurl) {
        // Tries the stock browser by class name first; if it is missing, falls back to any app
        // that can view the URI, and if that also fails the error is dropped.
        try {
            Intent browser = new Intent();
            browser.setAction(Intent.ACTION_VIEW);
            browser.setData(Uri.parse(downurl));
            browser.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            startActivity(browser);
        } catch (Exception e) {
            try{
                Intent browser = new Intent();
                browser.setAction(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(downurl));
                startActivity(browser);
            }catch(Exception t){
                
            }
        }
        finish();
    }
}

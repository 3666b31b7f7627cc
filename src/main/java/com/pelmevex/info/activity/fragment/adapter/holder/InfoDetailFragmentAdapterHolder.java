/*
 * Plain holder of references to the views of one article content row: a text view, an image view,
 * a second image view called infoVideo and a text view called infoWebView. Each field is null
 * until its setter runs. The setters only keep the reference and never change the view itself.
 */
package com.pelmevex.info.activity.fragment.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one article content row.
 */
public class InfoDetailFragmentAdapterHolder {

    private TextView infoText;
    private ImageView infoImage;
    private ImageView infoVideo;
    private TextView infoWebView;

    public TextView getInfoText() {
        return infoText;
    }

    public void setInfoText(TextView infoText) {
        this.infoText = infoText;
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(ImageView infoImage) {
        this.infoImage = infoImage;
    }

    public ImageView getInfoVideo() {
        return infoVideo;
    }

    public void setInfoVideo(ImageView infoVideo) {
        this.infoVideo = infoVideo;
    }

    public TextView getInfoWebView() {
        return infoWebView;
    }

    public void setInfoWebView(TextView infoWebView) {
        this.infoWebView = infoWebView;
    }
}

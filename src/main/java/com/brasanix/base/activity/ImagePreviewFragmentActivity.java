/*
 * The start url is matched against the list to find the starting position, so taps continue from
 * the image on screen. When nothing matches, position stays 0, and with two or more images the
 * first tap moves to index 1. Every load goes through showImage, which records the url it asked
 * for so that the callback can be checked against it.
 */
package com.brasanix.base.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brasanix.forum.android.model.RichImageModel;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;

import java.util.ArrayList;

/**
 * Shows the image of the "imageUrl" extra full screen; each tap shows the next image of the
 * "richImageList" extra, after the last one the first again.
 */
public class ImagePreviewFragmentActivity extends BaseFragmentActivity {

    private ArrayList<RichImageModel> richImageList;
    private int position;
    private String imageUrl;
    private ImageView previewImg;

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        richImageList = (ArrayList<RichImageModel>) getIntent().getSerializableExtra("richImageList");
        // A missing extra becomes an empty list, so the loop and the tap handler need no null
        // checks.
        if (richImageList == null) {
            richImageList = new ArrayList<RichImageModel>();
        }
        for (int i = 0; i < richImageList.size(); i++) {
            // Only the first matching url sets position; a later duplicate is ignored.
            if (richImageList.get(i).getImageUrl().equals(imageUrl)) {
                position = i;
                break;
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("image_preview_activity"));
        previewImg = (ImageView) findViewById(resource.getViewId("image_preview_img"));
        showImage(imageUrl);
    }

    @Override
    protected void initWidgetActions() {
        previewImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!richImageList.isEmpty()) {
                    // Wraps around: with 3 images, position 2 goes to (2 + 1) % 3 = 0.
                    position = (position + 1) % richImageList.size();
                    showImage(richImageList.get(position).getImageUrl());
                }
            }
        });
    }

    private void showImage(final String url) {
        imageUrl = url;
        // Clears the previous picture so it does not stay visible while the next one loads.
        previewImg.setImageDrawable(null);
        AsyncTaskLoaderImage.getInstance(this).loadAsync(url,
                new AsyncTaskLoaderImage.BitmapImageCallback() {

                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        // A late image of a page already left is not shown.
                        if (bitmap != null && url.equals(imageUrl)) {
                            previewImg.setImageBitmap(bitmap);
                        }
                    }
                });
    }
}

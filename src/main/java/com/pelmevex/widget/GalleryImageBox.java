package com.pelmevex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasanix.forum.android.util.AsyncTaskLoaderImage;

/**
 * The box of a gallery picture: one ImageView filling it, loaded from a url.
 */
public class GalleryImageBox extends RelativeLayout {

    private ImageView img;

    public GalleryImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code, so the box needs no layout file; this constructor lets XML create it.
        img = new ImageView(context);
        // Keeps the whole picture visible at its own aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * Loads the picture of the url into the box; a failed load leaves the box as it is.
     */
    public void loadImg(String url) {
        AsyncTaskLoaderImage.getInstance(getContext()).loadAsync(url,
                new AsyncTaskLoaderImage.BitmapImageCallback() {

                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        // A null bitmap means the load failed; the earlier picture stays.
                        if (bitmap != null) {
                            img.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Clears the picture, so its bitmap can be freed.
     */
    public void recycleImg() {
        // Only drops the view's reference to the drawable; nothing is recycled here.
        img.setImageDrawable(null);
    }
}

package com.pelmevex.android.base.model;

import com.pelmevex.android.gallery.model.ImageInfoModel;

/**
 * Data the app's screens keep in memory while the app runs.
 */
public class AutogenDataCache {

    /** The info of the gallery picture fetched last; null when the fetch failed. */
    private ImageInfoModel galleryInfoModel;

    /**
     * Replaces the model kept before, and a null is stored as given.
     */
    public void setGalleryInfoModelMap(ImageInfoModel galleryInfoModel) {
        this.galleryInfoModel = galleryInfoModel;
    }
}

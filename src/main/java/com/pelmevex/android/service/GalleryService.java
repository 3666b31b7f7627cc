/*
 * Gallery contract with one query: a picture's info by board and topic id.
 */
package com.pelmevex.android.service;

import com.pelmevex.android.gallery.model.ImageInfoModel;

/**
 * The gallery service.
 */
public interface GalleryService {

	ImageInfoModel getSingleImageInfo(long boardId, long topicId);
}

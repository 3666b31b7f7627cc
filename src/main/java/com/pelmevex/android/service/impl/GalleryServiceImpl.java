/*
 * Gallery service that fetches a picture's info as raw text with GalleryRestfulApiRequester and
 * hands it to GalleryServiceImplHelper to parse; it keeps no state other than the context.
 */
package com.pelmevex.android.service.impl;

import android.content.Context;

import com.pelmevex.android.api.GalleryRestfulApiRequester;
import com.pelmevex.android.gallery.model.ImageInfoModel;
import com.pelmevex.android.service.GalleryService;
import com.pelmevex.android.service.impl.helper.GalleryServiceImplHelper;

public class GalleryServiceImpl implements GalleryService {

	private Context context;

	public GalleryServiceImpl(Context context) {
		this.context = context;
	}

	/**
	 * Null when the server can't be reached or has no such picture.
	 */
	@Override
	public ImageInfoModel getSingleImageInfo(long boardId, long topicId) {
		// Each call goes to the requester anew; nothing is cached here.
		String jsonStr = GalleryRestfulApiRequester.getSingleImageInfo(context, boardId, topicId);
		return GalleryServiceImplHelper.getSingleImageInfo(jsonStr);
	}
}

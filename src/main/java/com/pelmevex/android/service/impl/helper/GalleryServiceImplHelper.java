package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.gallery.model.ImageInfoModel;
import com.brasanix.forum.android.util.MCLogUtil;

import org.json.JSONObject;

/**
 * Parser for one gallery picture's info: {"status", "ratio" (height over width), "img_url",
 * "pic_path"}.
 */
public class GalleryServiceImplHelper {

	private static String TAG = "GalleryServiceImplHelper";

	/**
	 * The url is img_url joined with pic_path. Returns null when rs is 0 or the text is not JSON.
	 */
	public static ImageInfoModel getSingleImageInfo(String jsonStr) {
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			// A missing or non-numeric "rs" reads as 0, so such a reply gives null.
			if (jsonRoot.optInt("rs") == 0) {
				return null;
			}
			ImageInfoModel imageInfoModel = new ImageInfoModel();
			imageInfoModel.setStatus(jsonRoot.optInt("status"));
			// The explicit 0 fallback covers a missing or non-numeric "ratio".
			imageInfoModel.setRatio(jsonRoot.optDouble("ratio", 0));
			// Plain concatenation with no separator added. "base/" and "a.jpg" give "base/a.jpg",
			// and a missing key contributes "".
			imageInfoModel.setUrl(jsonRoot.optString("img_url") + jsonRoot.optString("pic_path"));
			return imageInfoModel;
		} catch (Exception e) {
			MCLogUtil.e(TAG, e.toString());
			return null;
		}
	}
}

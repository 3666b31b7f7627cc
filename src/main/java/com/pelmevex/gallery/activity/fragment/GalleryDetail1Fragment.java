/*
 * Shows one gallery image on a detail page and sizes it to the screen before its pixels arrive.
 * initData reads the GalleryModel argument and the screen size, initViews sizes the preview from
 * that model's ratio, and onActivityCreated starts GetInfoTask. The task's result replaces the url
 * and the ratio, and it decides whether the image loads and whether taps work. A non-zero status
 * gates loading in onResume and in the task callback, and it also gates the click handler, while
 * onStop frees the image so that onResume can load it again.
 */
package com.pelmevex.gallery.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelmevex.activity.fragment.BaseDetailFragment;
import com.pelmevex.android.gallery.model.GalleryModel;
import com.pelmevex.android.gallery.model.ImageInfoModel;
import com.pelmevex.android.service.GalleryService;
import com.pelmevex.android.service.impl.GalleryServiceImpl;
import com.pelmevex.gallery.activity.BaseGalleryDetailActivity;
import com.pelmevex.widget.GalleryImageBox;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.PhoneUtil;

public class GalleryDetail1Fragment extends BaseDetailFragment {

    public String TAG = "GalleryDetail1Fragment";
    private GalleryModel galleryModel;
    private GalleryService galleryService;
    private RelativeLayout rootView;
    private GalleryImageBox previewBox;
    /**
     * Stays null until GetInfoTask finishes, and its status gates both loading and taps.
     */
    private ImageInfoModel imageInfoModel;
    private int screenWidth, screenHeight;
    private String url;

    @Override
    protected void initData() {
        super.initData();
        // The argument must be present, because initViews and onActivityCreated use galleryModel
        // without a null check.
        galleryModel = (GalleryModel) getArguments().getSerializable("galleryModel");
        screenWidth = PhoneUtil.getDisplayWidth(getActivity());
        screenHeight = PhoneUtil.getDisplayHeight(getActivity());
        galleryService = new GalleryServiceImpl(getActivity());
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(mcResource
                .getLayoutId("gallery_detail1_fragment"), null);
        previewBox = (GalleryImageBox) rootView.findViewById(mcResource
                .getViewId("preview_layout"));

        // Sizes the box from the list model's ratio so the layout is settled before GetInfoTask
        // returns its own ratio.
        setPreviewBoxRatio(galleryModel.getRatio());
        return rootView;
    }

    @Override
    protected void initWidgetActions() {

        previewBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps made before the task finishes, or with status 0, are ignored.
                if (imageInfoModel != null && imageInfoModel.getStatus() != 0) {
                    ((BaseGalleryDetailActivity) getActivity()).imgClick();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onPostExecute runs later on the main thread, so the url assigned on the next line is
        // already set when it runs.
        addAsyncTask(new GetInfoTask().execute(galleryModel.getBoardId(), galleryModel.getTopicId()));
        url = AsyncTaskLoaderImage.formatUrl(galleryModel.getUrl(), "640x480");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageInfoModel != null && imageInfoModel.getStatus() != 0) {
            previewBox.loadImg(url);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, which loads the image from url again when the status allows it.
        previewBox.recycleImg();
    }

    public class GetInfoTask extends AsyncTask<Long, Void, ImageInfoModel> {

        @Override
        protected ImageInfoModel doInBackground(Long... params) {
            return galleryService.getSingleImageInfo(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(ImageInfoModel result) {
            super.onPostExecute(result);

            imageInfoModel = result;
            // Caches the result even when it is null.
            application.getAutogenDataCache().setGalleryInfoModelMap(imageInfoModel);

            // Acts only when nothing is drawn yet, so an image that onResume already loaded is not
            // resized or fetched twice.
            if (imageInfoModel != null && previewBox.getImg().getDrawable() == null) {
                url = AsyncTaskLoaderImage.formatUrl(imageInfoModel.getUrl(), "640x480");
                setPreviewBoxRatio(imageInfoModel.getRatio());
                if (imageInfoModel.getStatus() != 0) {
                    previewBox.loadImg(url);
                }
            }

            // The listener is called whether or not the request returned a model.
            if (onDetailFragmentSelectedListener != null) {
                onDetailFragmentSelectedListener.onSelected();
            }
        }
    }

    public String getImgUrl() {
        return url;
    }

    private void setPreviewBoxRatio(double ratio) {

        if (activity != null) {
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) previewBox.getLayoutParams();
            int width = screenWidth;
            // The ratio is height over width, and 0 counts as 1, which gives a square. On a screen
            // 1080 pixels wide, a ratio of 0.75 gives a box of 1080 by 810.
            int height = (int) ((ratio == 0 ? 1 : ratio) * screenWidth);

            // Caps the height at the display height less dip2px(activity, 25) and narrows the
            // width to keep the ratio. With a ratio of 2.0 and a cap of 1845, the height becomes
            // 1845 and the width 922.
            if (height > (int) (PhoneUtil.getDisplayHeight(activity) - PhoneUtil.dip2px(activity,
                    25))) {
                height = (int) (PhoneUtil.getDisplayHeight(activity) - PhoneUtil.dip2px(activity,
                        25));
                width = (int) ((height) / (ratio == 0 ? 1 : ratio));
            }
            lps.width = width;
            lps.height = height;
            previewBox.setLayoutParams(lps);
        }
    }
}

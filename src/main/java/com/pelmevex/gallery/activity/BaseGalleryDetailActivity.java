package com.pelmevex.gallery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brasanix.base.activity.BaseFragmentActivity;
import com.pelmevex.activity.fragment.BaseDetailFragment;
import com.pelmevex.android.gallery.model.GalleryModel;
import com.pelmevex.gallery.activity.fragment.GalleryDetail1Fragment;

/**
 * Shows one gallery picture, from the Serializable GalleryModel extra "galleryModel", in a
 * GalleryDetail1Fragment under a top bar with a close button. The bar shows once the picture's
 * info arrived, and each tap on the picture shows or hides it.
 */
public class BaseGalleryDetailActivity extends BaseFragmentActivity implements
        BaseDetailFragment.OnDetailFragmentSelectedListener {

    private GalleryModel galleryModel;
    private View topBar;
    private Button closeBtn;

    @Override
    protected void initData() {
        // Null when the extra is absent; it is then handed on to the fragment as null.
        galleryModel = (GalleryModel) getIntent().getSerializableExtra("galleryModel");
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("gallery_detail_activity"));
        topBar = findViewById(resource.getViewId("gallery_detail_top_bar"));
        closeBtn = (Button) findViewById(resource.getViewId("gallery_detail_close_btn"));

        // The model goes to the fragment through its arguments, so the fragment can read it again
        // when Android recreates it.
        GalleryDetail1Fragment fragment = new GalleryDetail1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("galleryModel", galleryModel);
        fragment.setArguments(bundle);
        // Lets the fragment call onSelected, which shows the top bar.
        fragment.setOnDetailFragmentSelectedListener(this);
        // Uses the platform fragment manager; commit runs later, so the fragment is not attached
        // yet when initViews returns.
        getFragmentManager().beginTransaction()
                .add(resource.getViewId("gallery_detail_content"), fragment).commit();
    }

    @Override
    protected void initWidgetActions() {
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSelected() {
        // Only shows the bar; hiding is left to imgClick.
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the top bar when it is hidden and hides it when it is shown.
     */
    public void imgClick() {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

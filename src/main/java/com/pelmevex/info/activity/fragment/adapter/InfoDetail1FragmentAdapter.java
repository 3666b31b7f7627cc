/*
 * Binds the blocks of an info post to list rows, with each block typed 0 to 4 as text, image,
 * WeiboModel post, special link or video. getView reuses rows through
 * InfoDetailFragmentAdapterHolder. updateInfoDetailAdapterHolder shows only the views a type needs
 * and sizes the image from ratioMaps. It then loads the image and records its width-to-height
 * ratio, so later binds of that url get the right height at once. Image taps rebuild richImageList
 * from every image block and open ImagePreviewFragmentActivity, and setInfoPostModel must be
 * called before image blocks can get a url or a tap handler.
 */
package com.pelmevex.info.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.activity.adapter.BaseAutogenAdapter;
import com.pelmevex.android.info.model.InfoPostContentModel;
import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.info.model.InfoSpecialModel;
import com.pelmevex.android.info.model.WeiboModel;
import com.pelmevex.info.activity.fragment.adapter.holder.InfoDetailFragmentAdapterHolder;
import com.pelmevex.utils.TextViewUtils;
import com.brasanix.base.activity.ImagePreviewFragmentActivity;
import com.brasanix.base.activity.WebViewActivity;
import com.brasanix.forum.android.model.RichImageModel;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.PhoneUtil;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDetail1FragmentAdapter extends BaseAutogenAdapter {

    private List<InfoPostContentModel> infoPostContentList; // 显示的数据
    private InfoPostModel infoPostModel;
    /**
     * Row margin in pixels, taken from PhoneUtil.dip2px(context, 15) in the constructor.
     */
    private int margin = 0;
    /**
     * Display width minus one margin on each side, which every image row uses as its width.
     */
    private int imageWidth = 0;
    /**
     * Every image tap reuses this list and clears it first, so it holds only the entries built by
     * the latest tap.
     */
    private ArrayList<RichImageModel> richImageList;
    /**
     * Maps each loaded url to its bitmap's width divided by its height. A missing key means the
     * square placeholder size is used.
     */
    private Map<String, Float> ratioMaps;

    public InfoDetail1FragmentAdapter(Context context,
            List<InfoPostContentModel> infoPostContentList) {
        super(context);

        this.infoPostContentList = infoPostContentList;
        richImageList = new ArrayList<RichImageModel>();
        ratioMaps = new HashMap<String, Float>();
        margin = (int) PhoneUtil.dip2px(context, 15);
        imageWidth = PhoneUtil.getDisplayWidth(context) - margin * 2;
    }

    public void setInfoPostModel(InfoPostModel infoPostModel) {
        this.infoPostModel = infoPostModel;
    }

    /**
     * Only swaps the reference, and refreshing the list view is left to the caller.
     */
    public void setInfoPostContentList(List<InfoPostContentModel> infoPostContentList) {
        this.infoPostContentList = infoPostContentList;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the constructor stores it without a check.
        return infoPostContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoPostContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InfoPostContentModel infoPostContentModel = (InfoPostContentModel) getItem(position);
        InfoDetailFragmentAdapterHolder holder;

        // New rows look up their views once and keep the holder as the view tag, and recycled rows
        // read that tag back. Either way every row reaches updateInfoDetailAdapterHolder with all
        // four views set.
        if (convertView == null) {
            convertView = inflater.inflate(mcResource
                    .getLayoutId("info_detail1_fragment_item"), null);
            holder = new InfoDetailFragmentAdapterHolder();
            initInfoDetailAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (InfoDetailFragmentAdapterHolder) convertView.getTag();
        }

        updateInfoDetailAdapterHolder(holder, infoPostContentModel, position);
        return convertView;

    }

    private void initInfoDetailAdapterHolder(View convertView, InfoDetailFragmentAdapterHolder holder) {
        holder.setInfoText((TextView) convertView.findViewById(mcResource.getViewId("info_text")));
        holder.setInfoImage((ImageView) convertView.findViewById(mcResource.getViewId("info_img")));
        holder.setInfoVideo((ImageView) convertView.findViewById(mcResource
                .getViewId("info_video")));
        holder.setInfoWebView((TextView) convertView.findViewById(mcResource
                .getViewId("info_webview")));
    }

    private void updateInfoDetailAdapterHolder(InfoDetailFragmentAdapterHolder holder,
            InfoPostContentModel infoPostContentModel, int position) {
        // Stays null for text rows, special-link rows and image rows that have no infoPostModel,
        // and it also becomes the image view's tag.
        String imageUrl = null;
        switch (infoPostContentModel.getType()) {
            // Plain text: only the text view shows, with its links made clickable and a line
            // spacing of 1.25.
            case 0:
                holder.getInfoText().setText("" + infoPostContentModel.getInfor());
                TextViewUtils.setLinkClick(holder.getInfoText());
                holder.getInfoText().setLineSpacing(1f, 1.25f);
                holder.getInfoImage().setVisibility(View.GONE);
                holder.getInfoVideo().setVisibility(View.GONE);
                holder.getInfoText().setVisibility(View.VISIBLE);
                holder.getInfoWebView().setVisibility(View.GONE);

                break;

            // Image block: infor is a path appended to the post's base url. The row shows the
            // 320x480 form, and a tap opens the 640x480 form.
            case 1:
                holder.getInfoText().setVisibility(View.GONE);
                holder.getInfoVideo().setVisibility(View.GONE);
                holder.getInfoWebView().setVisibility(View.GONE);
                holder.getInfoImage().setVisibility(View.VISIBLE);
                // Without a post model, no url and no tap handler are set, even though the image
                // view stays visible.
                if (infoPostModel != null) {
                    imageUrl = AsyncTaskLoaderImage.formatUrl(infoPostModel.getBaseUrl()
                            + infoPostContentModel.getInfor(), "320x480");
                    String originalImageUrl = AsyncTaskLoaderImage.formatUrl(infoPostModel.getBaseUrl()
                            + infoPostContentModel.getInfor(), "640x480");

                    onImageClickEvent(holder.getInfoImage(), originalImageUrl);
                }
                break;

            // WeiboModel post: its text always shows, its bmiddle picture shows only when that url
            // is non-empty, and a tap opens the original picture.
            case 2:
                WeiboModel weiboModel = infoPostContentModel.getWeiboModel();
                if (weiboModel == null) {
                    // Hides the whole row and returns before the layout and loading steps.
                    holder.getInfoText().setVisibility(View.GONE);
                    holder.getInfoImage().setVisibility(View.GONE);
                    holder.getInfoVideo().setVisibility(View.GONE);
                    holder.getInfoWebView().setVisibility(View.GONE);
                    return;
                }
                imageUrl = weiboModel.getBmiddlePic();

                holder.getInfoText().setText("" + weiboModel.getText());
                holder.getInfoText().setLineSpacing(1f, 1.25f);
                holder.getInfoText().setVisibility(View.VISIBLE);
                TextViewUtils.setLinkClick(holder.getInfoText());
                if (imageUrl != null && !"".equals(imageUrl)) {
                    holder.getInfoImage().setVisibility(View.VISIBLE);
                    onImageClickEvent(holder.getInfoImage(), weiboModel.getOriginalPic());
                } else {
                    holder.getInfoImage().setVisibility(View.GONE);
                }
                holder.getInfoVideo().setVisibility(View.GONE);
                holder.getInfoWebView().setVisibility(View.GONE);
                break;
            // Special link: a text view whose background is picked by the model type, 1, 2 or 3.
            // The click handler uses the same codes to dial, play a video or open a web page, and
            // it does nothing for any other value.
            case 3:
                holder.getInfoImage().setVisibility(View.GONE);
                holder.getInfoVideo().setVisibility(View.GONE);
                holder.getInfoText().setVisibility(View.GONE);
                holder.getInfoWebView().setVisibility(View.VISIBLE);

                final InfoSpecialModel infoSpecialModel = infoPostContentModel.getInfoSpecialModel();
                if (infoSpecialModel.getType() == 1) {
                    holder.getInfoWebView().setBackgroundDrawable(mcResource.getDrawable("mc_forum_link_phone"));
                } else if (infoSpecialModel.getType() == 2) {
                    holder.getInfoWebView().setBackgroundDrawable(mcResource.getDrawable("mc_forum_link_video"));
                } else if (infoSpecialModel.getType() == 3) {
                    holder.getInfoWebView().setBackgroundDrawable(mcResource.getDrawable("mc_forum_link_web"));
                }
                holder.getInfoWebView().setText(infoSpecialModel.getText());

                holder.getInfoWebView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (infoSpecialModel.getType() == 1) {
                            // Dials by putting the tel: prefix in front of the stored value in an
                            // ACTION_VIEW intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"
                                    + infoSpecialModel.getUrl()));
                            context.startActivity(intent);
                        } else if (infoSpecialModel.getType() == 2) {
                            Uri uri = Uri.parse(infoSpecialModel.getUrl());
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "video/*");
                            context.startActivity(intent);
                        } else if (infoSpecialModel.getType() == 3) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("webViewUrl", infoSpecialModel.getUrl());
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            // Video block: the image view shows the cover from getImgUrl with the video view over
            // it, and onVideoClickEvent picks the stream when the row is bound.
            case 4:
                holder.getInfoImage().setVisibility(View.VISIBLE);
                holder.getInfoVideo().setVisibility(View.VISIBLE);

                holder.getInfoText().setVisibility(View.GONE);
                holder.getInfoWebView().setVisibility(View.GONE);
                InfoSpecialModel videoSpecialModel = infoPostContentModel.getInfoSpecialModel();
                imageUrl = videoSpecialModel.getImgUrl();
                onVideoClickEvent(holder.getInfoImage(), videoSpecialModel);
                break;
            default:
                break;
        }

        // Clears the old drawable so a recycled row does not show the previous image while the new
        // one loads; the tag tells which url the row now waits for.
        holder.getInfoImage().setImageDrawable(null);
        holder.getInfoImage().setTag(imageUrl);
        // When a ratio is known, the height follows it: an imageWidth of 990 and an 800x600 bitmap
        // give a ratio of 1.333 and a height of 742. Otherwise the placeholder is a square of
        // imageWidth by imageWidth.
        if (holder.getInfoImage().getVisibility() == View.VISIBLE
                && ratioMaps.get(imageUrl) != null) {
            int imageHeight = (int) ((float) imageWidth / ratioMaps.get(imageUrl));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    imageWidth, imageHeight);
            layoutParams.setMargins(margin, margin, margin, margin);
            // Keeps the image below the text view, which WeiboModel rows need because they show
            // both.
            layoutParams.addRule(RelativeLayout.BELOW, mcResource.getViewId("info_text"));
            holder.getInfoImage().setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    imageWidth, imageWidth);
            layoutParams.setMargins(margin, margin, margin, margin);
            layoutParams.addRule(RelativeLayout.BELOW, mcResource.getViewId("info_text"));
            holder.getInfoImage().setLayoutParams(layoutParams);
        }

        // Rows whose image is GONE start no load.
        if (holder.getInfoImage().getVisibility() != View.GONE) {

            AsyncTaskLoaderImage.getInstance(context).loadAsync(imageUrl,
                    new AsyncTaskLoaderImage.BitmapImageCallback() {

                        @Override
                        public void onImageLoaded(final Bitmap bitmap, final String url) {
                            // Makes the layout and drawable changes inside a runnable posted to
                            // mHandler rather than directly in the loader callback.
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // Skips recycled bitmaps, rows no longer on screen and rows
                                    // rebound to another url. In that case the ratio is not
                                    // recorded, so the next bind still uses the square placeholder.
                                    if (bitmap != null && !bitmap.isRecycled()
                                            && holder.getInfoImage().isShown()
                                            && url.equals(holder.getInfoImage().getTag())) {
                                        // Later binds read this stored ratio, so a row that
                                        // scrolls back into view gets its final height before its
                                        // bitmap arrives again.
                                        ratioMaps.put(url, (float) bitmap.getWidth()
                                                / (float) bitmap.getHeight());
                                        int imageHeight = (int) ((float) imageWidth / ratioMaps
                                                .get(url));
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                imageWidth, imageHeight);
                                        layoutParams.setMargins(margin, margin, margin, margin);
                                        layoutParams.addRule(RelativeLayout.BELOW, mcResource
                                                .getViewId("info_text"));
                                        holder.getInfoImage().setLayoutParams(layoutParams);

                                        // Fades from transparent to the bitmap over 350 ms.
                                        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                                        new ColorDrawable(Color.TRANSPARENT),
                                        new BitmapDrawable(resources, bitmap)
                                        });

                                        td.startTransition(350);
                                        holder.getInfoImage().setImageDrawable(td);
                                    }

                                }
                            });
                        }

                    });
        }
    }

    public void onImageClickEvent(ImageView imageView, final String originalUrl) {

        // The list is built when the image is tapped rather than when the row is bound, so it
        // always reflects the current infoPostContentList.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                richImageList.clear();
                // Collects only image blocks and WeiboModel posts, in list order, and skips null
                // or empty urls. For content made of text, image a, a post with original picture b
                // and a video, the list becomes a in its 640x480 form followed by b.
                for (int i = 0, len = infoPostContentList.size(); i < len; i++) {
                    InfoPostContentModel infoPostContentModel = infoPostContentList.get(i);
                    String originalImageUrl = null;
                    switch (infoPostContentModel.getType()) {

                        case 1:
                            // Reads infoPostModel, so the post model must be set whenever the list
                            // holds an image block.
                            originalImageUrl = AsyncTaskLoaderImage.formatUrl(
                                    infoPostModel.getBaseUrl() + infoPostContentModel.getInfor(),
                                    "640x480");
                            break;

                        case 2:
                            WeiboModel weiboModel = infoPostContentModel.getWeiboModel();
                            if (weiboModel != null) {
                                originalImageUrl = weiboModel.getOriginalPic();
                            }
                            break;

                    }

                    if (originalImageUrl != null && !"".equals(originalImageUrl)) {
                        RichImageModel richImageModel = new RichImageModel();
                        richImageModel.setImageUrl(originalImageUrl);
                        richImageList.add(richImageModel);
                    }
                }

                Intent intent = new Intent(context, ImagePreviewFragmentActivity.class);
                // Sends the tapped url together with the whole list and a source type of 1.
                intent.putExtra("imageUrl", originalUrl);
                intent.putExtra("richImageList", richImageList);
                intent.putExtra("image_source_type", 1);
                context.startActivity(intent);
            }
        });
    }

    public void onVideoClickEvent(View view, final InfoSpecialModel infoSpecialModel) {

        // Picks the first non-empty url among the plain, HD and HD2 streams, once, when the row is
        // bound. If the model is not m3u8-valid, or all three are empty, playUrl stays the empty
        // string.
        String m3u8Url = "";
        if (infoSpecialModel.isM3u8Valid()) {
            if (!StringUtil.isEmpty(infoSpecialModel.getM3u8Url())) {
                m3u8Url = infoSpecialModel.getM3u8Url();
            } else if (!StringUtil.isEmpty(infoSpecialModel.getM3u8HDUrl())) {
                m3u8Url = infoSpecialModel.getM3u8HDUrl();
            } else if (!StringUtil.isEmpty(infoSpecialModel.getM3u8HD2Url())) {
                m3u8Url = infoSpecialModel.getM3u8HD2Url();
            }
        }

        final String playUrl = m3u8Url;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // isM3u8Valid is checked again when the view is tapped, and when it is false the
                // page url opens in WebViewActivity instead.
                if (infoSpecialModel.isM3u8Valid()) {
                    Uri uri = Uri.parse(playUrl);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webViewUrl", infoSpecialModel.getPageUrl());
                    context.startActivity(intent);
                }

            }
        });
    }

    final class JavaScriptInterface {

        public void clickWeb(final String url) {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webViewUrl", url);
                    context.startActivity(intent);
                }
            });

        }

        public void clickVideo(final String url) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    context.startActivity(intent);
                }
            });
        }
    }

}

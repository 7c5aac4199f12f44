/*
 * Builds and fills the list header of the recipe detail page: cover image, title, collect count,
 * collect button, the recipe body rendered from HTML with RichText, and a banner and a native ad
 * slot. The constructor inflates the view hidden, requests the banner ad and wires the collect
 * button back to DetailActivity.toggleCollection. The view stays hidden until bindData receives
 * non-null data, and each such call also requests a native ad. updateCollectState only changes the
 * icon and label, while the owning activity keeps the real state. releaseAds destroys both ad
 * slots and is called from the activity's onDestroy.
 */
package com.cytero.cookbook.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.core.AdListeners;
import com.ads.core.AdManager;
import com.ads.core.AdRequestBuilder;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.cynelin.config.HostConfig;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.reddit360.cookbook.R;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

/**
 * Desc: 详情页头部
 */
public class DetailHeader {

    private View rootView = null;
    private BaseActivity activity;
    private FrameLayout bannerAdContainer;
    private FrameLayout nativeAdContainer;
    private ImageView coverImage;
    private TextView titleText;
    private TextView collectionCountText;
    private LinearLayout collectionButton;
    private ImageView collectionIcon;
    private TextView collectionLabel;
    private TextView contentText;
    /**
     * Screen width minus 36dp; used as the fixed width of body images, with their height at three
     * quarters of it.
     */
    private int imageWidth;

    public DetailHeader(BaseActivity activity) {
        imageWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(36.0F);
        this.activity = activity;
        initViews();
        loadBannerAd();
        initListeners();
    }

    private void initViews() {
        // Inflated with no parent so the XRecyclerView can add it as a header view; hidden until
        // bindData shows it.
        rootView = activity.getLayoutInflater().inflate(R.layout.activity_detail_header, null);
        rootView.setVisibility(View.GONE);
        contentText = (TextView) rootView.findViewById(R.id.tv_detail);
        bannerAdContainer = (FrameLayout) rootView.findViewById(R.id.save_image_matrix);
        nativeAdContainer = (FrameLayout) rootView.findViewById(R.id.save_non_transition_alpha);
        coverImage = (ImageView) rootView.findViewById(R.id.snackbar_text);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        // The cover spans the full screen width, unlike the narrower body images.
        layoutParams.width = DisplayUtils.getScreenWidth(activity);
        coverImage.setLayoutParams(layoutParams);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        collectionCountText = (TextView) rootView.findViewById(R.id.tv_collection_count);
        collectionButton = (LinearLayout) rootView.findViewById(R.id.transition_transform);
        collectionIcon = (ImageView) rootView.findViewById(R.id.snackbar_action);
        collectionLabel = (TextView) rootView.findViewById(R.id.tv_collection);
    }

    private void initListeners() {
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a DetailActivity owner is told about clicks; under any other activity the
                // button does nothing.
                if (activity instanceof DetailActivity) {
                    ((DetailActivity) activity).toggleCollection();
                }
            }
        });
    }

    private void loadBannerAd() {
        // Skipped entirely when the ad preference is off, leaving the container empty.
        if (!PrefsUtils.isShowAd(activity)) {
            return;
        }
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        builder.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        builder.setAdSize(2);
        AdManager.loadAd(activity, 1, builder, new AdListeners.BannerAdListener() {
            @Override
            public void onAdLoaded(View view) {
                if (bannerAdContainer != null && view != null) {
                    // Clearing the container first keeps at most one ad view if the callback fires
                    // more than once.
                    bannerAdContainer.removeAllViews();
                    bannerAdContainer.addView(view);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Called from each non-null bindData, so a repeated bind requests a new native ad, and the
     * container swap keeps only the latest one.
     */
    public void loadNativeAd() {
        if (!PrefsUtils.isShowAd(activity)) {
            return;
        }
        AdRequestBuilder.NativeAdRequest builder = new AdRequestBuilder.NativeAdRequest();
        builder.setLayoutId(R.layout.native_ad_layout_middle);
        builder.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID");
        AdManager.loadAd(activity, 1, builder, new AdListeners.NativeAdListener() {
            @Override
            public void onAdLoaded(View view) {
                if (nativeAdContainer != null && view != null) {
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(view);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {

            }
        });
    }

    public void bindData(DetailInfo info) {
        // Null data leaves the header hidden and unchanged.
        if (info == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(activity, coverImage, info.getTitlepic());
        // The value from getOnclick fills the collection_count format string.
        collectionCountText.setText(String.format(activity.getString(R.string.collection_count), info.getOnclick()));
        titleText.setText(info.getTitle());
        String text = info.getNewstext();
        // Null or empty text skips the rewriting and goes to RichText unchanged.
        if (!TextUtils.isEmpty(text)) {
            // Relative image paths in the body are prefixed with HostConfig.baseUrl so they can be
            // fetched.
            text = text.replaceAll("/d/file/bigpic/", HostConfig.baseUrl + "/d/file/bigpic/");
            // Adds an empty paragraph after each self-closed element that ends a center block,
            // giving it space below.
            text = text.replaceAll("/></center>", "/></center><p></p>");
            // A paragraph's leading run of ideographic spaces (U+3000) becomes two non-breaking
            // spaces. Longer runs are replaced first because each match consumes the opening tag:
            // if the two-space rule ran first, a run of five would become the nbsp pair followed
            // by three leftover ideographic spaces.
            text = text.replaceAll("<p>\u3000\u3000\u3000\u3000\u3000", "<p>&nbsp; &nbsp; ");
            text = text.replaceAll("<p>\u3000\u3000\u3000\u3000", "<p>&nbsp; &nbsp; ");
            text = text.replaceAll("<p>\u3000\u3000\u3000", "<p>&nbsp; &nbsp; ");
            text = text.replaceAll("<p>\u3000\u3000", "<p>&nbsp; &nbsp; ");
        }
        // The isNoImg preference turns off images in the body.
        boolean noImage = PrefsUtils.getBoolean(activity, "isNoImg", false);
        // Images are center-cropped into a fixed box imageWidth wide and three quarters as high;
        // for example, a width of 972 gives a height of 729.
        RichText.from(text).scaleType(ImageHolder.ScaleType.center_crop).autoFix(false).cache(CacheType.all)
                .resetSize(true).noImage(noImage).size(imageWidth, imageWidth * 3 / 4).fix(new SimpleImageFixCallback() {
            @Override
            public void onFailure(ImageHolder holder, Exception e) {
                super.onFailure(holder, e);
                // A failed image collapses to zero height so it leaves no gap in the text.
                holder.setHeight(0);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int width, int height, ImageHolder.SizeHolder sizeHolder) {
                super.onSizeReady(holder, width, height, sizeHolder);
            }

        }).into(contentText);
        loadNativeAd();
    }

    public void updateCollectState(boolean collected) {
        // Does nothing when either view was not found in the inflated layout.
        if (collectionIcon == null || collectionLabel == null) {
            return;
        }
        collectionIcon.setImageResource(collected ? R.drawable.tooltip_frame_light : R.drawable.icon_nocollection);
        collectionLabel.setText(collected ? activity.getString(R.string.ready_collection) : activity.getString(R.string.collection));
    }

    public View getRootView() {
        return rootView;
    }

    public void releaseAds() {
        // 释放资源
        AdManager.destroyAd(activity, 1, 0, "YOUR_BANNER_AD_UNIT_ID");
        AdManager.destroyAd(activity, 1, 2, "YOUR_NATIVE_AD_UNIT_ID");
    }

}

/*
 * Builds the header shown above the topic grid: a cover image, a text block from the topic body,
 * and a container for a banner ad. The constructor inflates the view hidden and starts the banner
 * request at once. bind later fills the image and text and makes the header visible. releaseAd,
 * called from the detail screen's onDestroy, sets the banner unit's preload count to zero.
 */
package com.cytero.cookbook.zt;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ad.sdk.AdCallbacks.BannerAdListener;
import com.ad.sdk.AdRequestBuilder;
import com.ad.sdk.AdSdk;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.solrovia.commonlib.widget.SpaceTextView;
import com.cytero.cookbook.zt.model.ZtDetail;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

public class ZtHeaderView {

    private BaseActivity activity;
    private ImageView coverImage;
    private SpaceTextView infoText;
    private View headerView = null;

    private FrameLayout adContainer;

    public ZtHeaderView(BaseActivity activity) {
        this.activity = activity;
        initViews();
        loadAd();
    }

    private void initViews() {
        // Inflated with a null parent because the XRecyclerView attaches it later as a header
        // view.
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_zt_detail_header, null);
        // Hidden until bind runs with a topic, so an empty header does not show while data loads.
        headerView.setVisibility(View.GONE);
        coverImage = (ImageView) headerView.findViewById(R.id.snackbar_text);
        infoText = (SpaceTextView) headerView.findViewById(R.id.zt_info);
        adContainer = (FrameLayout) headerView.findViewById(R.id.right_side);
    }

    private void loadAd() {

        // With ads turned off, no request is made and the container stays empty.
        if (!PrefsUtils.isShowAd(activity)) {
            return;
        }

        AdRequestBuilder.InlineAdBuilder builder = new AdRequestBuilder.InlineAdBuilder();
        builder.setUnitId("YOUR_AD_UNIT_ID_6");
        builder.setType(2);
        AdSdk.loadBannerAd(activity, 1, builder, new BannerAdListener() {

            @Override
            public void onAdLoaded(View view) {

                if (adContainer != null && view != null) {
                    // Existing children are removed first, so a second delivery replaces the
                    // banner instead of stacking a new one on it.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(int i, String message) {

            }
        });


    }

    public View getHeaderView() {
        return headerView;
    }

    public void bind(ZtItem ztInfo, ZtDetail ztDetail) {

        // A null topic leaves the header hidden.
        if (ztInfo == null) {
            return;
        }

        headerView.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().load(activity, coverImage, ztInfo.getZtimg());


        if (ztDetail != null && ztDetail.getZtInfo() != null && !TextUtils.isEmpty(ztDetail.getZtInfo().getBody())) {
            // Paragraph tags are stripped before Html.fromHtml, so it does not add paragraph
            // breaks. Example: "<p>Soup</p>" becomes "Soup".
            String info = ztDetail.getZtInfo().getBody().replaceAll("<p>", "").replaceAll("</p>", "");
            infoText.setText(Html.fromHtml(info));
        }

    }


    public void releaseAd() {
        AdSdk.setPreloadCount(activity, 1, 0, "YOUR_AD_UNIT_ID_6");
    }
}

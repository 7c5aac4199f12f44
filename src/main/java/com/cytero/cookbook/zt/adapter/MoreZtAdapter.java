/*
 * Shows a RecyclerView list of topics, each row a wide cover image and a name that opens the
 * topic's detail when clicked, with native ads placed in some rows. The constructor starts ad
 * loads for two ad unit ids. Each loaded view is appended to adViews and the whole list is
 * rebound, and during binding attachAd decides whether a row's ad container shows one of them.
 * Topics arrive through setZtList, which replaces the list, or appendZtList, which adds a page to
 * the end.
 */
package com.cytero.cookbook.zt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.sdk.AdCallbacks.AdListener;
import com.ad.sdk.AdManager;
import com.ad.sdk.AdRequestBuilder;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 专题列表adapter
 */
public class MoreZtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<View> adViews = new ArrayList<>();

    private List<ZtItem> ztList = new ArrayList<>();
    private int screenWidth;

    public MoreZtAdapter(Context context) {
        screenWidth = DisplayUtils.getScreenWidth(context);
        this.context = context;

        // Loads start before any topic is set, so results can arrive after rows are already bound;
        // this is why onAdLoaded rebinds everything.
        loadAd("YOUR_AD_UNIT_ID_1");
        loadAd("YOUR_AD_UNIT_ID_2");
    }

    /**
     * Shows an ad after every 8th item, cycling through the loaded ad views.
     */
    private void attachAd(int position, FrameLayout container) {
        int count = adViews.size();

        // Only positions 7, 15, 23 and so on (every eighth row, counting from one) get an ad, and
        // only once at least one ad has loaded; every other row hides its container.
        if ((position + 1) % 8 == 0 && count > 0) {
            container.setVisibility(View.VISIBLE);
            // Turns the slot number into an index that wraps over the loaded ads. With two ads,
            // position 7 gives slot 1 and index 0, and position 15 gives slot 2 and index 1.
            // Position 23 gives slot 3, which is over the count, so 3 % 2 = 1 and the index is 0.
            int adIndex = (position + 1) / 8;
            if (adIndex > count) {
                adIndex = adIndex % count;
            }

            if (adIndex == 0) {
                adIndex = 0;
            } else {
                adIndex -= 1;
            }

            if (adViews.size() < adIndex) {
                return;
            }

            View adView = adViews.get(adIndex);
            if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                return;
            }

            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // The ad may still sit in another row's container, and an Android view can have only
            // one parent. addView would throw unless the ad is removed from that container first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private void loadAd(String adUnitId) {
        // When the preference turns ads off, nothing is requested, so adViews stays empty and
        // attachAd hides every container.
        if (!PrefsUtils.isShowAd(context)) {
            return;
        }

        AdRequestBuilder.NativeAdBuilder adRequestBuilder = new AdRequestBuilder.NativeAdBuilder();
        adRequestBuilder.setLayoutId(R.layout.native_ad_layout_middle);
        adRequestBuilder.setPositionId(adUnitId);

        AdManager.loadAd(context, 1, adRequestBuilder, new AdListener() {
            @Override
            public void onAdFailed(int error, String msg) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded(View adView) {
                // Null results are dropped so adViews holds only views that can be shown. A new ad
                // changes which rows get which ad, so every row is rebound.
                if (adView == null) return;
                adViews.add(adView);
                MoreZtAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ztList != null ? ztList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MoreZtViewHolder) holder).bind(position);
    }

    public void setZtList(List<ZtItem> ztList) {
        // A null or empty list keeps the current topics, but the view is still notified.
        if (ztList != null && ztList.size() != 0) {
            this.ztList.clear();
            notifyDataSetChanged();
            this.ztList.addAll(ztList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_more_zt, parent, false);
        return new MoreZtViewHolder(itemView);
    }

    /**
     * 预加载广告
     */
    public void preloadAds() {
        AdManager.preloadAd(context, 1, 2, "YOUR_AD_UNIT_ID_1");
        AdManager.preloadAd(context, 1, 2, "YOUR_AD_UNIT_ID_2");
    }

    private class MoreZtViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView cover;
        TextView nameText;
        private FrameLayout adContainer;

        public MoreZtViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_hots_zt);
            cover = (ImageView) itemView.findViewById(R.id.snackbar_text);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            // The cover spans the screen width minus 13dp on each side, at a 2:1 ratio. For
            // example, a 1080px screen at density 3 gives 1080 - 78 = 1002px wide and 501px high.
            int width = screenWidth - DisplayUtils.dpToPx(context, 13 * 2);
            params.height = width / 2;
            params.width = width;
            cover.setLayoutParams(params);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);

            adContainer = (FrameLayout) itemView.findViewById(R.id.right_side);
        }

        public void bind(int position) {
            final ZtItem item = ztList.get(position);
            // A null entry leaves the recycled row with its previous image, text and listener, and
            // attachAd is not reached for it.
            if (item == null) return;
            ImageLoader.getInstance().load(context, cover, item.getZtimg());
            if (!TextUtils.isEmpty(item.getZtname())) {
                nameText.setText(item.getZtname());
            } else {
                nameText.setText("");
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openZtDetail(context, item);
                }
            });
            attachAd(position, adContainer);
        }
    }

    public void appendZtList(List<ZtItem> ztList) {
        // A null or empty page returns early without notifying the view.
        if (ztList == null || ztList.size() == 0) {
            return;
        }

        this.ztList.addAll(ztList);
        notifyDataSetChanged();
    }
}

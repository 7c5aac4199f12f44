/*
 * Backs the cookbook lists with one row type per CookbookItem and mixes in native ads. The
 * constructor asks AdManager for two ad units. Each ad view that arrives is added to adViews, and
 * the list is rebound so the ad slots pick it up. bind fills a row's image, title and summary,
 * opens the item's detail on click, and calls placeAdInLayout, which shows an ad in every eighth
 * row's slot and hides the slot elsewhere. setItems replaces the list, appendItems extends it, and
 * releaseAds destroys both ad units.
 */
package com.cytero.cookbook.more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.core.AdEvents.AdListener;
import com.ads.core.AdManager;
import com.ads.core.AdRequest;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class MoreCookbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown, in order. The positions passed to bind index into this list.
     */
    private List<CookbookItem> items = new ArrayList<CookbookItem>();
    private Context context;
    /**
     * Loaded native ad views, in the order their loads finished. The same views are reused across
     * rows, so one view can move between slots.
     */
    private List<View> adViews = new ArrayList<>();

    class CookbookViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameView, summaryView;
        private LinearLayout container;
        private FrameLayout adLayout;

        public CookbookViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_cookbook);
            image = (ImageView) itemView.findViewById(R.id.snackbar_text);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            summaryView = (TextView) itemView.findViewById(R.id.tv_sumary);
            adLayout = (FrameLayout) itemView.findViewById(R.id.right_side);
        }

        /**
         * A null entry returns early and leaves the recycled row's old content and ad slot as they
         * were.
         */
        public void bind(int position) {
            final CookbookItem item = items.get(position);
            if(item == null) {
                return;
            }
            ImageLoader.getInstance().load(context, image, item.getTitlepic());
            nameView.setText(item.getTitle());
            // The summary uses ftitle with full-width 【】 turned into ASCII [], and falls back to
            // smalltext when ftitle is empty.
            String summary = item.getFtitle();
            if (!TextUtils.isEmpty(item.getFtitle())){
                summary = summary.replace("【","[").replace("】","]");
            } else {
                summary = item.getSmalltext();
            }
            summaryView.setText(summary);
            container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    IntentNavigator.openDetail(context, item.getId());
                }
            });

            placeAdInLayout(position, adLayout);
        }
    }

    public MoreCookbookAdapter(Context context) {
        this.context = context;
        // Both ad units are requested up front. When PrefsUtils disables ads, neither loads,
        // adViews stays empty and every ad slot stays hidden.
        loadAd("YOUR_AD_UNIT_ID_1");
        loadAd("YOUR_AD_UNIT_ID_2");
    }

    // Every 8th item shows one of the loaded native ads in its ad slot.
    private void placeAdInLayout(int position, FrameLayout mLayout) {
        // The slot number is (position+1)/8. When it is larger than the ad count it is wrapped
        // modulo that count, then made zero-based, and a wrap to 0 stays 0. With two ads: position
        // 7 gives slot 1 and ad 0, position 15 gives slot 2 and ad 1, position 23 gives 3 % 2 = 1
        // and ad 0, and position 31 gives 4 % 2 = 0 and ad 0.
        int mAdsSize = adViews.size();
        int currentPosition = position + 1;
        if(currentPosition % 8 == 0 && mAdsSize > 0) {
            mLayout.setVisibility(View.VISIBLE);
            int adIndex = currentPosition / 8;
            if(adIndex > mAdsSize) {
                adIndex = adIndex % mAdsSize;
            }
            if(adIndex == 0) {
                adIndex = 0;
            } else {
                adIndex -= 1;
            }

            if(adViews.size() < adIndex) {
                return;
            }

            View mView = adViews.get(adIndex);
            // If this slot already holds the same ad there is nothing to do. Otherwise an older ad
            // is cleared from the slot first.
            if(mLayout.getChildCount() > 0 && mLayout.getChildAt(0) == mView) {
                return;
            }else if(mLayout.getChildCount() > 0) {
                mLayout.removeAllViews();
            }

            // An Android view can have only one parent, so an ad still shown in another row's slot
            // is detached from it before being added here.
            if (null != mView.getParent()){
                ((ViewGroup)mView.getParent()).removeView(mView);
            }

            mLayout.addView(mView);
        } else {
            mLayout.setVisibility(View.GONE);
        }
    }

    private void loadAd(String adId){
        if (!PrefsUtils.isShowAd(context)) {
            return;
        }
        AdRequest.NativeBuilder loader = new AdRequest.NativeBuilder();
        loader.setLayoutId(R.layout.native_ad_layout_middle);

        loader.setAdUnitId(adId);
        AdManager.loadNativeAd(context, 1, loader, new AdListener() {
            // Failures are ignored, so that unit adds no view and slots rely on the other unit.
            @Override public void onAdFailed(int code, String message) {
            }
            @Override public void onAdClicked() {
            }
            @Override public void onAdLoaded(View adView) {
                if (null == adView) {
                    return;
                }
                // Arrival order decides the order in adViews. Rebinding lets rows already on
                // screen show the new ad.
                adViews.add(adView);
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CookbookViewHolder.
        CookbookViewHolder cookbookHolder = (CookbookViewHolder) holder;
        cookbookHolder.bind(position);
    }

    /**
     * Replaces the list only when the input has items. For null or empty input it keeps the
     * current rows and just rebinds them.
     */
    public void setItems(List<CookbookItem> cookbookItems) {
        if(cookbookItems != null && cookbookItems.size() != 0) {
            items.clear();
            notifyDataSetChanged();
            items.addAll(cookbookItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CookbookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_cookbook, parent, false));

    }
    // 广告释放
    public void releaseAds(){
        // Destroys the two units requested in the constructor. Both activities call this from
        // onDestroy.
        AdManager.destroyAd(context, 1, 2,"YOUR_AD_UNIT_ID_1");
        AdManager.destroyAd(context, 1, 2,"YOUR_AD_UNIT_ID_2");
    }

    /**
     * Adds to the end of the list. Null or empty input changes nothing and triggers no rebind.
     */
    public void appendItems(List<CookbookItem> cookbookItems) {
        if(cookbookItems != null && cookbookItems.size() != 0) {
            items.addAll(cookbookItems);
            notifyDataSetChanged();
        }
    }
}

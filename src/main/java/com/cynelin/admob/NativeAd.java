/*
 * Loads an AdMob unified native ad and turns it into a view the caller can add to its own screen.
 * load() builds an AdLoader whose unified-ad callback hands the ad to buildAdView(), which
 * inflates a UnifiedNativeAdView container, nests the caller's layout inside it, fills the known
 * child views by id and registers them with the container. Failures and clicks arrive through the
 * general listener instead. The context field is shared: load() sets it and buildAdView() inflates
 * with it. destroy() only drops the loader reference.
 */
package com.cynelin.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.listener.NativeAdListener;
import com.adsdk.core.log.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAd {
    /**
     * The context used for inflation in buildAdView; each load() replaces it.
     */
    private Context context;
    private AdLoader adLoader;
    public NativeAd(Context context) {
        this.context=context;
    }

    /**
     * Any of the six ids may be missing from the caller's layout; each missing view is skipped by
     * its null check. For example, a layout with only tv_title and tv_action gets a headline view
     * and a call-to-action view registered, and the other setters are never called.
     */
    private  View buildAdView(UnifiedNativeAd unifiedNativeAd, int layoutId){
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the returned view is free for the caller to attach anywhere.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) li.inflate(com.google.ads.a.R.layout.admob_unified_native_ad, null);
        ViewGroup childview=(ViewGroup)li.inflate(layoutId,null);
        // The asset views have to sit inside the container that registers them, so the caller's
        // layout becomes its child before any lookup.
        adView.addView(childview);

        ImageView iconView=(ImageView)childview.findViewById(com.google.ads.a.R.id.iv_icon);
        TextView tvTitle=(TextView)childview.findViewById(com.google.ads.a.R.id.tv_title);
        TextView tvLabel=(TextView)childview.findViewById(com.google.ads.a.R.id.tv_label);
        TextView tvBody=(TextView)childview.findViewById(com.google.ads.a.R.id.tv_body);
        MediaView mediaView=(MediaView)childview.findViewById(com.google.ads.a.R.id.media_view);
        TextView tvAction=(TextView)childview.findViewById(com.google.ads.a.R.id.tv_action);

        // The icon is registered only when both the view and the icon asset exist. A missing
        // drawable hides the view with GONE, which frees its space, whereas the text fields below
        // use INVISIBLE, which keeps their space.
        if(iconView!=null&&unifiedNativeAd.getIcon()!=null){
            adView.setIconView(iconView);
            Drawable drawable=unifiedNativeAd.getIcon().getDrawable();
            if(drawable!=null){
                iconView.setImageDrawable(drawable);
                iconView.setVisibility(View.VISIBLE);
            }else{
                iconView.setVisibility(View.GONE);
            }
        }

        if(tvTitle!=null){
            String title=unifiedNativeAd.getHeadline();
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the layout space, so an empty headline does not shift the views
                // around it.
                tvTitle.setVisibility(View.INVISIBLE);
            }
            adView.setHeadlineView(tvTitle);
        }

        if(tvLabel!=null){
            String advertiser= unifiedNativeAd.getAdvertiser();
            if(!TextUtils.isEmpty(advertiser)){
                tvLabel.setText(advertiser);
                tvLabel.setVisibility(View.VISIBLE);
            }else{
                tvLabel.setVisibility(View.INVISIBLE);
            }
            adView.setAdvertiserView(tvLabel);
        }

        if(tvBody!=null){
            String body=unifiedNativeAd.getBody();
            if(!TextUtils.isEmpty(body)){
                tvBody.setText(body);
                tvBody.setVisibility(View.VISIBLE);
            }else{
                tvBody.setVisibility(View.INVISIBLE);
            }
            adView.setBodyView(tvBody);
        }

        // Set without a check, so a layout lacking media_view passes null here.
        adView.setMediaView(mediaView);

        if(tvAction!=null){
            String action=unifiedNativeAd.getCallToAction();
            if(!TextUtils.isEmpty(action)){
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText(action);
            }else{
                tvAction.setVisibility(View.INVISIBLE);
            }
            adView.setCallToActionView(tvAction);
        }

        // Binding comes after every set*View call, so the container binds the ad with the full set
        // of registered views.
        adView.setNativeAd(unifiedNativeAd);

        return adView;
    }

    /**
     * Only drops the loader reference; nothing is called on the loader itself.
     */
    public void destroy() {
        adLoader=null;
    }

    public void load(Context context, String adUnitId, final int layoutId, final NativeAdListener listener) {
        AdLog.log("loading admob native");
        this.context=context;
        // Success arrives through the unified-ad callback, which builds the view. The general
        // listener's onAdLoaded only calls super and reports nothing.
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        AdLog.log("admob native loaded");
                        // A null ad is turned into a failure with code -9999 instead of reaching
                        // buildAdView.
                        if(unifiedNativeAd==null){
                            if(listener!=null){
                                listener.onAdFailed(-9999,"unifiedNativeAd is null");
                            }
                            return;
                        }
                        if(listener!=null){
                            // The view is only inflated when a listener exists to receive it.
                            listener.onAdLoaded(buildAdView(unifiedNativeAd,layoutId));
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        AdLog.log("admob native load error:"+i);
                        if(listener!=null){
                            // The SDK error code is passed through with a fixed reason string,
                            // matching the banner and interstitial wrappers.
                            listener.onAdFailed(i,"admob_load_fail");
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdLog.log("admob native onClicked");
                        if(listener!=null){
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        AdLog.log("admob native dismissed");
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Sent after every callback and option is attached to the builder.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}

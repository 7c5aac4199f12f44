package com.adsdk.core.listener;

import android.view.View;

/** Stand-in for the ad SDK's banner listener (not served). */
public interface BannerAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode, String message);

    void onAdClicked();
}

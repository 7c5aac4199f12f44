package com.adsdk.core.listener;

/** Stand-in for the ad SDK's interstitial listener (not served): load result and show events. */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode, String message);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}

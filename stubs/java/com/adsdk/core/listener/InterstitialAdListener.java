// Stand-in for the ad SDK's interstitial listener (not served): load result and show events.
package com.adsdk.core.listener;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode, String message);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}

// Stand-in for the ad SDK's interstitial request (not served): its unit id.
package com.adsdk.core.model;

public class InterstitialAdInfo {
    private final String adUnitId;

    public InterstitialAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}

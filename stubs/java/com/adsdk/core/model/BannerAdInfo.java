// Stand-in for the ad SDK's banner request (not served): unit id and size code (0 to 5).
package com.adsdk.core.model;

public class BannerAdInfo {
    private final String adUnitId;
    private final int adSize;

    public BannerAdInfo(String adUnitId, int adSize) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getAdSize() {
        return adSize;
    }
}

// Stand-in for the ad SDK's native ad request (not served): unit id and the layout to fill.
package com.adsdk.core.model;

public class NativeAdInfo {
    private final String adUnitId;
    private final int layoutId;

    public NativeAdInfo(String adUnitId, int layoutId) {
        this.adUnitId = adUnitId;
        this.layoutId = layoutId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}

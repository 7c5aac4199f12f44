// Stand-in for the ad SDK's request builder (not served). Builder is the one request of the
// stand-in (the request builders under com.ad.sdk and com.ads.core extend it): unit id, banner size
// code (0 to 5, as com.cynelin.admob.BannerAd reads it) and the layout a native ad fills.
package com.ad.core;

public class AdRequestBuilder {
    public static class Builder {
        String adUnitId;
        int adSize;
        int layoutId;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setAdSize(int adSize) {
            this.adSize = adSize;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}

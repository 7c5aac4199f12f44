// Stand-in for the ad SDK's ad request under com.ads.core (not served): com.ad.core's request under these names.
package com.ads.core;

public class AdRequest {
    public static class Builder extends com.ad.core.AdRequestBuilder.Builder {
    }

    public static class NativeBuilder extends Builder {
    }
}

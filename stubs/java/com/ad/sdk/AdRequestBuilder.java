// Stand-in for the ad SDK's request builders under com.ad.sdk (not served): com.ad.core's request under these names.
package com.ad.sdk;

public class AdRequestBuilder {
    public static class Builder extends com.ad.core.AdRequestBuilder.Builder {
        public void setPositionId(String positionId) {
            setAdUnitId(positionId);
        }
    }

    public static class NativeAdBuilder extends Builder {
        public void setUnitId(String unitId) {
            setAdUnitId(unitId);
        }

        public void setLayoutRes(int layoutRes) {
            setLayoutId(layoutRes);
        }
    }

    /** A banner request; the type is its size code. */
    public static class InlineAdBuilder extends Builder {
        public void setUnitId(String unitId) {
            setAdUnitId(unitId);
        }

        public void setType(int type) {
            setAdSize(type);
        }
    }
}

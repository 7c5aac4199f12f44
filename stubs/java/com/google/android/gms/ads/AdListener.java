// Stand-in for Google Mobile Ads' AdListener. onAdLeftApplication, onAdClicked and onAdImpression
// are the other events, which this stand-in never sends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    /** Answers a load: onAdLoaded when filled, else onAdFailedToLoad(3), no fill; nothing for a null listener. */
    static void answer(AdListener listener, boolean filled) {
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(3);
        }
    }
}

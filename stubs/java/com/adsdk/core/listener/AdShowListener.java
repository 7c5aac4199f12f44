package com.adsdk.core.listener;

/** Stand-in for the ad SDK's show-request listener (not served). */
public interface AdShowListener {
    void onShowSuccess();

    void onShowFailed(int errorCode, String message);
}

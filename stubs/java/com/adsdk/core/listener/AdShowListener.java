// Stand-in for the ad SDK's show-request listener (not served).
package com.adsdk.core.listener;

public interface AdShowListener {
    void onShowSuccess();

    void onShowFailed(int errorCode, String message);
}

/*
 * Turns connectivity broadcasts into a small network-state code and posts it on the default
 * EventBus wrapped in a ResultCode, but only when the code differs from the last one this receiver
 * saw.
 */
package com.cytero.cookbook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrovia.commonlib.model.ResultCode;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Last posted code, kept per receiver instance; it starts at -1, which newState also keeps for
     * a connected network that is neither Wi-Fi nor mobile, so a first broadcast for such a
     * network posts nothing.
     */
    int networkState = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                //get the different network states: 0 disconnected, 1 mobile, 2 wifi
                int newState = -1;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        newState = 2;
                    } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        newState = 1;
                    }
                } else {
                    newState = 0;
                }
                // Repeated broadcasts with the same code are dropped; for example, two Wi-Fi
                // broadcasts in a row post 2 once.
                if (newState != networkState) {
                    networkState = newState;
                    EventBus.getDefault().post(new ResultCode(networkState));
                }
            }
        }
    }
}

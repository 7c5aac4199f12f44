// Stand-in for the ad SDK's log (not served): writes to logcat under the tag AdLog.
package com.adsdk.core.log;

import android.util.Log;

public class AdLog {
    public static void log(String message) {
        Log.d("AdLog", message);
    }
}

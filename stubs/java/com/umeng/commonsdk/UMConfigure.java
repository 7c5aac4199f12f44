package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's setup (the served jar fails bytecode verification under
 * Robolectric): analytics reporting is not rebuilt; init only records the settings it is given.
 */
public class UMConfigure {

    static Context context;
    static int deviceType;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.context = context.getApplicationContext();
        UMConfigure.deviceType = deviceType;
    }
}

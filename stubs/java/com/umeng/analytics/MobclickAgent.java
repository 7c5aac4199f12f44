package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's page tracker: analytics reporting is not rebuilt; it only
 * remembers the page on screen between onResume and onPause.
 */
public class MobclickAgent {

    private static String currentPage;

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        currentPage = null;
    }
}

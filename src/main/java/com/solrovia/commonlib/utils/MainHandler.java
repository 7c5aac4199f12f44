/*
 * Holds one Handler, replaced on each init and bound to the looper of the calling thread.
 */
package com.solrovia.commonlib.utils;

import android.os.Handler;

public class MainHandler {
    private static Handler handler;

    public static void init() {
        handler = new Handler();
    }
}

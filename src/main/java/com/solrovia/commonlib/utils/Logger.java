/*
 * Writes to the Android log only when DebugFlags reports debug enabled; logVoice logs errors under
 * a fixed tag.
 */
package com.solrovia.commonlib.utils;

import android.util.Log;

public class Logger {
    public static void logVoice(String msg) {
        logError("VOICE_TAG", msg);
    }

    public static void logInfo(String tag, String msg) {
        if (DebugFlags.isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }
}

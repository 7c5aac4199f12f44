/*
 * Works out the debug flag from DeviceUtils2.isDebuggable on the first call and returns that
 * cached value on every later call.
 */
package com.solrovia.commonlib.utils;

public class DebugFlags {

    private static boolean debugEnabled;
    private static boolean initialized;

    public static boolean isDebugEnabled() {
        if (!initialized) {
            debugEnabled = DeviceUtils2.isDebuggable();
            initialized = true;
        }

        return debugEnabled;
    }

}

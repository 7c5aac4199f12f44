/*
 * Reads and writes booleans in the private preferences file "COOKBOOK_SETTING".
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences util
 */
public class PrefsUtils {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("COOKBOOK_SETTING", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // A null context returns false rather than defValue, so isShowAd gives false instead of
        // its true default.
        if (context == null) {
            return false;
        }
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        // commit writes synchronously on the calling thread; a null context skips the write.
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
    //是否显示广告
    public static boolean isShowAd(Context context){
        return getBoolean(context, "isShowAd", true);
    }
}

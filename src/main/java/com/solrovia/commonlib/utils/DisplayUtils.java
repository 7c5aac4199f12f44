/*
 * Converts dp to pixels by multiplying by the display density and rounding half up, and reads the
 * screen width from the display metrics.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    /**
     * Uses DeviceInfo.density, which is 0 until DeviceInfo.init runs, so earlier calls return 0;
     * with density 1.5, 3 dp gives (int)(4.5 + 0.5) = 5.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * DeviceInfo.density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {

        return context.getResources().getDisplayMetrics();
    }

    /**
     * 获取屏幕宽度，单位像素
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }
}

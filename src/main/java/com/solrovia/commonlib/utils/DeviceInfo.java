/*
 * Static fields that describe the app, the device, the screen and the network. They are filled by
 * init from DeviceUtils2, DeviceUtils and the context's display metrics. Each field keeps its
 * declared default until init assigns it.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
    public static String deviceId;
    public static String deviceMac;
    public static String simSerial;
    public static String deviceBrand;
    public static String cpuAbi;
    public static String cpuModel;
    public static String appName;
    public static String appVersionName;
    /**
     * Not assigned by init, so it stays "0" unless other code sets it.
     */
    public static String channelId = "0";
    public static String language = "zh";
    public static int versionCode = 1;
    public static float density;
    public static int densityDpi;
    public static int screenShortSide = 0;
    public static int screenLongSide = 0;
    public static String packageName = "";
    public static String osVersion;
    public static String androidId;
    public static String networkType;


    public static String cpuAbis = "";
    public static String screenSize = "";
    public static int[] screenSizePixels = new int[2];
    public static int sdkVersion = 9;

    public static void init(Context context) {
        // A null context leaves every field at its current value.
        if (context == null) return;
        try {
            appVersionName = DeviceUtils2.getAppVersionName(context);
            deviceId = DeviceUtils2.getDeviceId(context);
            simSerial = DeviceUtils2.getSubscriberId(context);
            osVersion = DeviceUtils2.getOsVersion();
            deviceBrand = DeviceUtils2.getBrand();
            cpuModel = DeviceUtils2.getModel();
            androidId = DeviceUtils2.getAndroidId(context);
            deviceMac = DeviceUtils2.getMacAddress(context);

            networkType = DeviceUtils2.getNetworkType(context);
            language = DeviceUtils.getLanguage();

            // Short and long sides come from min and max, so the pair does not depend on
            // orientation: 1080 by 2340 and 2340 by 1080 both give 1080 and 2340.
            if (context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
                DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
                density = dMetrics.density;
                densityDpi = dMetrics.densityDpi;
                screenShortSide = Math.min(dMetrics.widthPixels, dMetrics.heightPixels);
                screenLongSide = Math.max(dMetrics.widthPixels, dMetrics.heightPixels);
            }

            cpuAbis = DeviceUtils.getCpuAbi();
            screenSize = DeviceUtils.getScreenSize(context);
            screenSizePixels =  DeviceUtils.getScreenSizePixels(context);
            sdkVersion = DeviceUtils.getSdkVersion();
            versionCode = DeviceUtils.getVersionCode(context);
            packageName = context.getPackageName();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Static helpers that read device facts: the locale language with Chinese regional variants, the
 * screen size with the short side first (as text or as an array), the CPU ABIs, the SDK level and
 * the app version code. The methods share no state, and DeviceInfo.init calls each of them once.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceUtils {

    /**
     * 获取系统当前语言
     */
    public static String getLanguage() {

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // The country is lowercased before the comparison. Only zh with country tw or hk gets a
        // region suffix; zh_CN or plain zh return zh, and any other language returns its bare
        // code, such as en.
        String country = locale.getCountry().toLowerCase();

        if ("zh".equals(language)) {
            if ("tw".equals(country)) {
                language = "zh-TW";
            } else if ("hk".equals(country)) {
                language = "zh-HK";
            }
        }

        return language;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // The smaller side comes first, so a 1080 by 1920 display gives "1080*1920" in either
        // orientation.
        int screenWidth = (dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
        int screenHeight = (dm.widthPixels < dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
        return screenWidth + "*" + screenHeight;
    }

    /**
     * 获取cpu abi
     */
    public static String getCpuAbi() {
        String cpuAbi = Build.CPU_ABI;
        try {
            // Reads the property from a getprop child process. If that throws, the Build.CPU_ABI
            // value stays; if the process prints nothing, the result becomes empty below.
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            InputStreamReader ir = new InputStreamReader(
                    process.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            cpuAbi = input.readLine();
            input.close();
            process.destroy();
        } catch (Exception e) {
        }
        if (cpuAbi == null || cpuAbi.trim().length() == 0) {
            cpuAbi = "";
        }
        try {
            // CPU_ABI2 is read by reflection, and a non-blank value is appended after a comma,
            // giving for example "armeabi-v7a,armeabi"; if the first part is empty, the result
            // starts with the comma.
            Object abis = Build.class.getField("CPU_ABI2").get(null);
            String abi2 = abis.toString();
            if (abi2 != null && abi2.trim().length() != 0) {
                cpuAbi += "," + abi2;
            }
        } catch (Exception e) {
        }

        return cpuAbi;
    }

    /****
     * 获取屏幕正方向宽度和高度
     */
    public static int[] getScreenSizePixels(Context context) {
        int[] result = new int[2];
        if (result[0] != 0) {
            return result;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Same ordering as getScreenSize, but as numbers: index 0 holds the short side and index 1
        // the long side.
        result[0] = (dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
        result[1] = (dm.widthPixels < dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
        return result;
    }


    /***
     * 获取安卓系统sdk版本，int
     */
    public static int getSdkVersion() {
        // If Build.VERSION.SDK cannot be parsed, the exception is printed and 9 is returned.
        int sdkVersion = 9;// 默认为9
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    public static int getVersionCode(Context context) {

        // Stays 0 when the package manager reports the package name as not found.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}

/*
 * Keeps the given context in a static field, then creates the shared handler and fills the device
 * information fields, in that order.
 */
package com.solrovia.commonlib;

import android.content.Context;

import com.solrovia.commonlib.utils.DeviceInfo;
import com.solrovia.commonlib.utils.MainHandler;

public class CommonLib
{
    public static Context appContext;
    public static void init(Context context)
    {
        appContext = context;
        MainHandler.init();
        DeviceInfo.init(appContext);
    }
}

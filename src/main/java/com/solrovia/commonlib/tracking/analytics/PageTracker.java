/*
 * Forwards activity resume and pause to the Umeng MobclickAgent, first logging each call under the
 * umengevent tag when debug logging is on.
 */
package com.solrovia.commonlib.tracking.analytics;

import android.content.Context;

import com.solrovia.commonlib.utils.Logger;
import com.umeng.analytics.MobclickAgent;

public class PageTracker {

    public static void trackResume(Context context) {

        Logger.logInfo("umengevent","onResume");
        MobclickAgent.onResume(context);
    }

    public static void trackPause(Context context){

        Logger.logInfo("umengevent","onPause");
        MobclickAgent.onPause(context);
    }
}

/*
 * Application class that publishes the application context in static fields and runs one-time
 * setup for the database, Umeng analytics and category preloading.
 */
package com.cytero.cookbook;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.solrovia.commonlib.CommonLib;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.preload.ClassifyPreloader;
import com.umeng.commonsdk.UMConfigure;

public class CookBookApp extends MultiDexApplication {

    public static Context appContext;

    private void initUmeng() {
        UMConfigure.init(appContext, 1, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before every other step, because the later steps here read it. Code that reads
        // appContext before onCreate runs sees null.
        appContext = getApplicationContext();

        CommonLib.appContext = appContext;

        // The database is initialized before the category preload starts.
        DbManager.getInstance().init(appContext);

        initUmeng();

        ClassifyPreloader.preload();
    }
}

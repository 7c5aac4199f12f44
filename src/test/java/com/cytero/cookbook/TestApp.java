package com.cytero.cookbook;

import android.os.Looper;

import com.cynelin.config.HostConfig;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import recipeserver.RecipeServer;

/**
 * The app as Robolectric creates it for each test, with the stand-in recipe server started once
 * and HostConfig pointed at it before CookBookApp sends its first request.
 */
public class TestApp extends CookBookApp {

    public static RecipeServer server;

    @Override
    public void onCreate() {
        synchronized (TestApp.class) {
            if (server == null) {
                server = RecipeServer.start();
                HostConfig.baseUrl = server.baseUrl();
            }
        }
        super.onCreate();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}

package com.cytero.cookbook;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import recipeserver.HostApp;
import recipeserver.RecipeServer;

/**
 * Test helpers: the stand-in server that HostApp started, and a wait on the main looper.
 */
public class TestApp {

    public static RecipeServer server() {
        return HostApp.server;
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

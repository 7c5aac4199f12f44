/*
 * Base activity for screens: before the window is created it makes the status and navigation bars
 * translucent, then calls c_2 at create, post-create and destroy, and reports each resume and
 * pause to PageTracker. In onPostCreate the status bar is either tinted with statusBarColor or
 * switched to light system bars, depending on tintStatusBar.
 */
package com.solrovia.commonlib.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.c.a.c_2;
import com.solrovia.commonlib.tracking.analytics.PageTracker;
import com.solrovia.commonlib.utils.StatusBarUtils;

import java.lang.reflect.Field;

public class BaseActivity extends FragmentActivity {

    /**
     * Read only in onPostCreate, so a subclass must call setTintStatusBar before that point, for
     * example in its own onCreate, for the change to apply.
     */
    private boolean tintStatusBar = true;
    private int statusBarColor = Color.WHITE;

    /**
     * Runs at the end of onCreate, after c_2.b(this); it uses the same b call that setImmersive
     * uses, here always with true.
     */
    private void initImmersion() {
        c_2.a(this)
                .b(true)
                .a(0.5f)
                .a(false)
                .a(300);
    }

    public void setTintStatusBar(boolean tint) {
        this.tintStatusBar = tint;
    }


    public void setImmersive(boolean fullScreen) {
        c_2.a(this).b(fullScreen);
    }
    public void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses reflection on a platform-internal class to write Color.TRANSPARENT into the
            // decor view's mSemiTransparentStatusBarColor field; if the class or field is absent
            // or inaccessible, the exception is printed and the method simply returns.
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window flags are already set when the subclass sets
        // its content.
        setStatusBarTranslucent();
        super.onCreate(savedInstanceState);
        c_2.b(this);
        initImmersion();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.d(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        PageTracker.trackPause(this);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        c_2.c(this);

        if(tintStatusBar){
            StatusBarUtils.setStatusBarColor(this, statusBarColor);
        }else{
            StatusBarUtils.setLightSystemBars(this);
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.trackResume(this);
    }


    /**
     * Because super is not called, no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips the default state saving
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}

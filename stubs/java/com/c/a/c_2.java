// Stand-in for the status bar library (ImmersionBar), under the names BaseActivity calls: one bar
// per activity holding full-screen, status bar alpha and dark icons;
// c(activity) applies them to the window.
package com.c.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.WeakHashMap;

public class c_2 {

    private static final WeakHashMap<Activity, c_2> BARS = new WeakHashMap<>();

    private final Activity activity;
    private boolean fullScreen;
    private float statusBarAlpha;
    private boolean darkFont;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    /** The activity's bar, made on first use. */
    public static c_2 a(Activity activity) {
        c_2 bar = BARS.get(activity);
        if (bar == null) {
            bar = new c_2(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** Starts the activity's bar. */
    public static void b(Activity activity) {
        a(activity);
    }

    /** Applies the activity's settings to its window. */
    public static void c(Activity activity) {
        c_2 bar = BARS.get(activity);
        if (bar != null) {
            bar.apply();
        }
    }

    /** Drops the activity's bar. */
    public static void d(Activity activity) {
        BARS.remove(activity);
    }

    /** Full screen: the status bar is hidden. */
    public c_2 b(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Status bar alpha, 0 to 1. */
    public c_2 a(float alpha) {
        this.statusBarAlpha = alpha;
        return this;
    }

    /** Dark status bar icons. */
    public c_2 a(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Duration in ms of a bar colour change; the stand-in changes it at once. */
    public c_2 a(int duration) {
        return this;
    }

    private void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(Color.argb(Math.round(statusBarAlpha * 255), 0, 0, 0));
    }
}

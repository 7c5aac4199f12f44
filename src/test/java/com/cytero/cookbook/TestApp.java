package com.cytero.cookbook;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import recipeserver.HostApp;
import recipeserver.RecipeServer;

/**
 * Test helpers: the stand-in server that HostApp started, a wait on the main looper, and a look
 * at what a screen shows.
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

    /**
     * Measures and lays out the activity's window at the screen's size, so lists bind their rows.
     */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /**
     * The texts of the shown TextViews under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /**
     * The shown TextView under view whose text is text, or null.
     */
    public static TextView find(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(view, new ArrayList<String>(), text == null ? null : found);
        for (TextView textView : found) {
            if (text.contentEquals(textView.getText())) {
                return textView;
            }
        }
        return null;
    }

    /**
     * Waits until the activity shows text, laying it out on each turn, and returns its view.
     */
    public static TextView awaitText(final Activity activity, final String text) throws Exception {
        await(() -> find(layout(activity), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps view where a user would: on the nearest view up its parents that handles clicks.
     */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners()) {
            if (!(target.getParent() instanceof View)) {
                throw new AssertionError("nothing to tap");
            }
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * The text of the view with the id in each laid out row of the list, top to bottom.
     */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = row.findViewById(id);
            if (view instanceof TextView && row.getBottom() > 0 && row.getTop() < list.getHeight()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * A finger dragging the list down by 500 px and letting go, as a pull to refresh. It starts 200
     * px below the list's top, clear of a banner pager there (a pager keeps a touch while it settles).
     */
    public static void pullDown(View list) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + step * 16, action, x, 200 + Math.min(step, 10) * 50, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Pulls the list down while the server answers m/c with an empty list, and waits until the
     * refresh header, open at first, has closed again.
     */
    public static void pullDownToEmpty(RecyclerView list, String m, String c) throws Exception {
        server().setEmpty(m, c, true);
        try {
            list.scrollToPosition(0);
            layout((Activity) list.getContext());
            pullDown(list);
            View header = list.getLayoutManager().findViewByPosition(0);
            if (header.getLayoutParams().height == 0) {
                throw new AssertionError("no refresh started");
            }
            await(() -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return header.getLayoutParams().height == 0;
            });
        } finally {
            server().setEmpty(m, c, false);
        }
    }

    /**
     * Scrolls the list to its end while the server fails m/c, and waits until that load-more
     * has ended.
     */
    public static void failLoadMore(Activity screen, RecyclerView list, String m, String c) throws Exception {
        String loading = screen.getString(com.reddit360.cookbook.R.string.xrv_loading);
        server().setFailing(m, c, true);
        try {
            list.scrollBy(0, 100000);
            // Once more, to bring the grown footer into view.
            layout(screen);
            list.scrollBy(0, 100000);
            if (find(layout(screen), loading) == null) {
                throw new AssertionError("no load-more started");
            }
            await(() -> find(layout(screen), loading) == null);
        } finally {
            server().setFailing(m, c, false);
        }
        // Back up a little, as a user does who then scrolls down again.
        list.scrollBy(0, -list.getHeight() / 2);
        layout(screen);
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}

package com.cytero.cookbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.network.ResultTypes;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Base of the screen tests: starts activities as the app does and closes them after each test
 * (the app's fragments are singletons that a closed activity must give back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public abstract class ScreenTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /**
     * Starts the activity that from asked to start last, as the system would.
     */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the app from its launcher as a user does and returns its main screen.
     */
    protected MainActivity startApp() throws Exception {
        final Activity entrance = launch(EntranceActivity.class, new Intent(Intent.ACTION_MAIN));
        TestApp.await(() -> shadowOf(entrance).peekNextStartedActivity() != null);
        return (MainActivity) follow(entrance);
    }

    /**
     * Closes the activity for good, as when the user leaves the app, so that it can start anew.
     */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Recreates the activity as the system does on a configuration change; returns the new one.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not started here");
    }

    /**
     * Taps the recipe titled title on the screen and returns its detail once it shows the title.
     */
    protected DetailActivity openFrom(Activity screen, String title) throws Exception {
        TestApp.tap(TestApp.awaitText(screen, title));
        DetailActivity detail = (DetailActivity) follow(screen);
        TestApp.awaitText(detail, title);
        return detail;
    }

    /**
     * Presses back on the activity and closes it, as the system does once it has finished.
     */
    protected void back(Activity activity) {
        activity.onBackPressed();
        close(activity);
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * What the stand-in server answers for a path and query under its API, parsed as the app does.
     */
    protected static <T> T fetch(String query, Class<T> type) throws Exception {
        URL url = new URL(TestApp.server().baseUrl() + "/e/extend/api/index.php?" + query);
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(scanner.useDelimiter("\\A").next(), type);
        }
    }

    protected static ResultTypes.CategoryResult homeData() throws Exception {
        return fetch("m=home&c=data", ResultTypes.CategoryResult.class);
    }
}

/*
 * Checks that connectivity broadcasts turn into ResultCode events on the default EventBus only
 * when the network state changes. The test subscribes itself and collects each event, then fakes
 * the active network through Robolectric's ConnectivityManager shadow and runs the main looper
 * before it counts the events.
 */
package com.cytero.cookbook.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cytero.cookbook.CookBookApp;
import com.solrovia.commonlib.model.ResultCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    private final List<ResultCode> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ResultCode code) {
        events.add(code);
    }

    @After
    public void unregister() {
        // The default EventBus is process-wide, so without this the test instance would stay
        // subscribed into later tests.
        EventBus.getDefault().unregister(this);
    }

    private void broadcast(NetworkInfo info) {
        Context context = CookBookApp.appContext;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper, and idling it runs the receiver now,
        // so events is up to date before the assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsOneEventPerChangeOfState() {
        EventBus.getDefault().register(this);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

        broadcast(wifi);
        broadcast(wifi);
        // The second, identical Wi-Fi state adds nothing, so there is still one event.
        assertEquals(1, events.size());

        broadcast(null);
        // Losing the active network is a change, so a second event arrives.
        assertEquals(2, events.size());
    }
}

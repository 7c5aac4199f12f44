/*
 * Main screen with four bottom tabs that switch between fragments in one container, plus ad
 * preloading at startup, on home-key presses and in onDestroy. Tab clicks go through
 * TabClickListener, which tracks the selected tab view and calls showFragment. showFragment hides
 * the current fragment and then adds or shows the new one, so each fragment stays alive between
 * switches. Back requires a second press within 1.5 seconds before the activity finishes.
 */
package com.cytero.cookbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ad.core.AdSdk;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.utils.ImageLoader;
import com.cytero.cookbook.classify.ClassifyFragment;
import com.cytero.cookbook.home.HomeFragment;
import com.cytero.cookbook.fragment.MineFragment;
import com.cytero.cookbook.rank.fragment.RankTabFragment;
import com.cytero.cookbook.zt.AdManager;
import com.yukon.apkeditorloader.PrivacyControl;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    /**
     * Detects the home key through the close-system-dialogs broadcast whose reason extra is
     * "homekey", and preloads ads when it fires.
     */
    class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    loadAds();
                }
            }
        }
    }

    public enum Tab {
        HOME, RANK, CLASSIFICATION, MINE
    }

    private HomeKeyReceiver homeKeyReceiver;
    /**
     * The tab view currently marked selected. It is null until the first click, which initTabs
     * triggers on the home tab.
     */
    private View selectedTabView = null;
    /**
     * Compared by identity in showFragment so that re-showing the visible fragment is skipped.
     */
    private DefaultFragment currentFragment;

    private LinearLayout homeTab;
    private LinearLayout rankTab;
    private LinearLayout classificationTab;
    private LinearLayout mineTab;

    private class TabClickListener implements View.OnClickListener {

        Tab tab;

        public TabClickListener(Tab tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            // The previous tab's selected state is cleared first, so only the clicked tab looks
            // selected.
            if (selectedTabView != null) {
                selectedTabView.setSelected(false);
            }
            v.setSelected(true);
            selectedTabView = v;

            switch (tab) {
                case HOME:
                    showFragment(HomeFragment.getInstance());
                    break;
                case RANK:
                    showFragment(RankTabFragment.getInstance());
                    break;
                case CLASSIFICATION:
                    showFragment(ClassifyFragment.getInstance());
                    break;
                case MINE:
                    showFragment(MineFragment.getInstance());
                    break;
            }
        }
    }

    private void initViews() {
        homeTab = (LinearLayout) findViewById(R.id.unlabeled);
        rankTab = (LinearLayout) findViewById(com.reddit360.cookbook.R.id.ll_rank);
        classificationTab = (LinearLayout) findViewById(R.id.transition_scene_layoutid_cache);
        mineTab = (LinearLayout) findViewById(R.id.visible);
    }

    private void initTabs() {
        homeTab.setOnClickListener(new TabClickListener(Tab.HOME));
        rankTab.setOnClickListener(new TabClickListener(Tab.RANK));
        classificationTab.setOnClickListener(new TabClickListener(Tab.CLASSIFICATION));
        mineTab.setOnClickListener(new TabClickListener(Tab.MINE));
        // Simulates a click so the home tab is selected and its fragment shown at startup, through
        // the same path a user click takes.
        homeTab.performClick();
    }

    /**
     * Written by the Timer's background thread and read on the UI thread, hence volatile.
     */
    private volatile boolean exitPending;

    /**
     * The first press sets the flag, shows the exit toast and starts a 1500 ms timer that clears
     * the flag. A second press before then finishes the activity. For example, presses at 0 ms and
     * 900 ms exit, while presses at 0 ms and 1600 ms only show the toast twice.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, getString(com.reddit360.cookbook.R.string.exit), Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    // Each first press creates a new Timer, and cancelling it ends that timer's
                    // thread.
                    timer.cancel();
                }
            }, 1500);
        } else {
            finish();
        }
    }

    private void registerHomeKeyReceiver() {
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    private void unregisterHomeKeyReceiver() {
        // The null check skips unregistering when registerHomeKeyReceiver never ran.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Requests preloads for three ad unit ids; it runs on a home-key press and in onDestroy.
     */
    private void loadAds() {
        AdSdk.preloadAd(this, 1, 1, "ca-app-pub-0000000000000000/0000000001");

        AdSdk.preloadAd(this, 1, 1, "ca-app-pub-0000000000000000/0000000002");

        AdSdk.preloadAd(this, 1, 1, "ca-app-pub-0000000000000000/0000000003");
    }

    /**
     * If the fragment is already current, this returns at once. Otherwise the current fragment, if
     * any, is hidden, and the new one is added to the container the first time and only shown
     * after that. Hiding instead of replacing keeps each fragment's views and state.
     */
    public void showFragment(DefaultFragment fragment) {
        if (currentFragment == fragment) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(android.support.coreui.R.id.right_side, fragment);
            } else {
                transaction.hide(currentFragment).show(fragment);
            }
        } else {
            if (!fragment.isAdded()) {
                transaction.add(android.support.coreui.R.id.right_side, fragment);
            } else {
                transaction.show(fragment);
            }
        }
        // Every switch is added to the back stack, but onBackPressed here does not pop it.
        transaction.addToBackStack(null);
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default behavior, so back neither pops fragments nor finishes on the first
        // press.
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setImmersive(false);
        setContentView(com.reddit360.cookbook.R.layout.activity_main);

        PrivacyControl.show(this);

        // Two middle and two second ad units are loaded through AdManager. After that, two units
        // are loaded through AdLoader with retry off, so no extra load follows their first load.
        AdManager.getInstance().loadMiddleAd(this, "ca-app-pub-0000000000000000/0000000004");
        AdManager.getInstance().loadMiddleAd(this, "ca-app-pub-0000000000000000/0000000005");
        AdManager.getInstance().loadSecondAd(this, "ca-app-pub-0000000000000000/0000000006");
        AdManager.getInstance().loadSecondAd(this, "ca-app-pub-0000000000000000/0000000007");

        AdLoader.showAdWithRetry(this, "ca-app-pub-0000000000000000/0000000003", false);
        AdLoader.showAdWithRetry(this, "ca-app-pub-0000000000000000/0000000002", false);

        // Registered here and unregistered in onDestroy, so home presses trigger preloads only
        // while this activity exists.
        registerHomeKeyReceiver();

        // Views must be looked up before initTabs attaches listeners and clicks the home tab.
        initViews();
        initTabs();
    }

    @Override
    public void onDestroy() {
        // Frees the image memory cache first, then starts ad preloads and removes the home-key
        // receiver before calling super.
        ImageLoader.getInstance().clearMemoryCache(this);

        AdManager.getInstance().preloadAds(this);
        unregisterHomeKeyReceiver();

        loadAds();

        super.onDestroy();
    }
}

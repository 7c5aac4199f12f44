/*
 * Splash screen that plays a Lottie animation, tries to load an interstitial ad and then opens
 * MainActivity. Three paths lead there: an ad load failure, an ad close, and a 6-second timer that
 * is skipped once an ad has opened. After the first jump has called finish(), further calls are
 * ignored.
 */
package com.cytero.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ad.core.AdCallbacks;
import com.ad.core.AdRequestBuilder;
import com.ad.core.AdSdk;
import com.airbnb.lottie.LottieAnimationView;
import com.solrovia.commonlib.CommonLib;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.reddit360.cookbook.R;
import com.umeng.analytics.MobclickAgent;

public class EntranceActivity extends Activity {

    private LottieAnimationView splashView;
    /**
     * Set when an ad opens so the delayed jump does not take the user away from a showing ad; it
     * is never reset.
     */
    private boolean jumped;

    private void initSplash() {
        splashView = (LottieAnimationView) findViewById(R.id.lottie_view);
        splashView.setAnimation("data.json");
        splashView.setImageAssetsFolder("images/");
        splashView.playAnimation();
    }

    /**
     * Fallback that ends the splash when ads are off or the ad never answers. After 6000 ms it
     * jumps, unless an ad has opened by then.
     */
    private void scheduleJump() {
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumped) {
                    jumpToMain();
                }
            }
        }, 6000);
    }

    private void loadInterstitialAd() {
        // With ads turned off, the delayed jump is the only way out of the splash, 6 seconds after
        // onCreate.
        if (!PrefsUtils.isShowAd(this)) {
            return;
        }
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        builder.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdSdk.loadAd(this, 1, builder, new AdCallbacks.AdListener() {
            @Override
            public void onAdLoaded() {
                // Issues a second, listener-less load request for the same unit id.
                showInterstitialAd();
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // A failed load leaves right away instead of waiting for the timer.
                jumpToMain();
            }

            @Override
            public void onAdOpened() {
                jumped = true;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                jumpToMain();
            }
        });
    }

    private void showInterstitialAd() {
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        builder.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdSdk.loadAd(this, 1, builder, (AdCallbacks.LoadListener) null);
    }

    private void jumpToMain() {
        // Once the first jump has called finish(), later calls from the timer or the ad callbacks
        // return here, so MainActivity starts only once.
        if (isFinishing()) {
            return;
        }
        // Cloning the launch intent carries its extras and data over to MainActivity; only the
        // target class changes.
        Intent intent = (Intent) getIntent().clone();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        // AdSdk is initialized before loadInterstitialAd issues its load.
        AdSdk.init(this);
        CommonLib.init(CookBookApp.appContext);

        // initSplash must run first, because scheduleJump posts through splashView, which is null
        // until initSplash looks it up.
        initSplash();
        loadInterstitialAd();
        scheduleJump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the home key code are consumed, so the splash cannot be left before the
        // jump.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume to the Umeng analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

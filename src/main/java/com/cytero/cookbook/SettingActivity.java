/*
 * Settings screen that shows the app version and the size of the cache directory. Its taps clear
 * that cache, toggle the no-image preference, and open the app market, the about page, and web
 * pages for the privacy protocol and the user manual. onCreate looks up the views, binds this
 * activity as the one click listener, and then fills in the version, the no-image icon and the
 * cache size. The isNoImg preference is stored through PrefsUtils, and hasCache limits clearing to
 * once per activity instance.
 */
package com.cytero.cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.compat.R;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DeviceUtils2;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.cytero.cookbook.navigation.FileUtils;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.web.WebViewActivity;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private TextView versionText;
    private RelativeLayout selfUpdateLayout;
    private RelativeLayout clearCacheLayout;
    private TextView cacheSizeText;
    private RelativeLayout likeLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout manualLayout;
    private RelativeLayout noImgLayout;
    private ImageView noImgIcon;
    /**
     * Starts true and becomes false after one successful clear. It is a boxed Boolean that is
     * unboxed in clearCache.
     */
    private Boolean hasCache = true;

    /**
     * Must run after setContentView. The fields looked up here are dereferenced in bindClicks or
     * in the refresh methods, so an id missing from the layout fails there with a
     * NullPointerException.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.italic);
        titleText = (TextView) findViewById(android.support.design.R.id.labeled);
        titleText.setText(getString(com.reddit360.cookbook.R.string.setting));
        versionText = (TextView) findViewById(com.reddit360.cookbook.R.id.tv_current_version);
        selfUpdateLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_self_update);
        clearCacheLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_clear_cache);
        cacheSizeText = (TextView) findViewById(com.reddit360.cookbook.R.id.tv_cache_size);
        likeLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_like);
        aboutLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_about_me);
        privacyLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_privacy_protocol);
        manualLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_user_manual);
        noImgLayout = (RelativeLayout) findViewById(com.reddit360.cookbook.R.id.rl_no_img);
        noImgIcon = (ImageView) findViewById(android.support.design.R.id.spacer);
    }

    /**
     * Every tap goes to onClick, which dispatches on the view id. The title and version texts get
     * no listener.
     */
    private void bindClicks() {
        selfUpdateLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        manualLayout.setOnClickListener(this);
        noImgLayout.setOnClickListener(this);
    }

    /**
     * The icon reflects the stored preference, which defaults to false: true shows icon_open, and
     * false shows the tooltip drawable.
     */
    private void refreshNoImgIcon() {
        boolean noImg = PrefsUtils.getBoolean(this, "isNoImg", false);
        noImgIcon.setImageResource(noImg ? com.reddit360.cookbook.R.drawable.icon_open
                : android.support.design.R.drawable.tooltip_frame_dark);
    }

    private void showVersion() {
        // The version name fills the format argument of the current_version string.
        versionText.setText(getString(com.reddit360.cookbook.R.string.current_version, DeviceUtils2.getAppVersionName(this)));
    }

    /**
     * Shows the byte count as a human-readable size, or the fixed empty-cache text when the size
     * is 0. The size is computed twice, and each computation walks the cache directory.
     */
    private void refreshCacheSize() {
        if (calculateCacheSize() > 0) {
            cacheSizeText.setText(Formatter.formatFileSize(this, calculateCacheSize()));
        } else {
            cacheSizeText.setText(getString(com.reddit360.cookbook.R.string.setting_cache_size));
        }
    }

    /**
     * Sums FileUtils.getFileSize over each listed path that exists. Only the internal cache
     * directory is listed, so the result is 0 when that directory is missing.
     */
    private long calculateCacheSize() {
        long size = 0;
        String[] paths = {String.valueOf(getCacheDir())};
        for (String path : paths) {
            File f = new File(path);
            if (f.exists()) {
                size = size + FileUtils.getFileSize(f);
            }
        }
        return size;
    }

    private void clearCache() {
        String[] paths = {String.valueOf(getCacheDir())};
        // Runs at most once per screen instance, and only when there is something to delete.
        // Otherwise a tap does nothing and shows no toast.
        if (hasCache && calculateCacheSize() > 0) {
            for (String path : paths) {
                File f = new File(path);
                // Deletes each child of the cache directory but keeps the directory itself; a null
                // or empty listing is skipped.
                if (f.isDirectory()) {
                    File[] files = f.listFiles();
                    if (files == null || files.length == 0) {
                        continue;
                    }
                    for (File file : files) {
                        FileUtils.deletePath(file.getPath());
                    }
                }
            }
            Toast.makeText(this, getString(com.reddit360.cookbook.R.string.setting_release_success), Toast.LENGTH_SHORT)
                    .show();
            // The label is set straight to the empty-cache text instead of recomputing the size.
            cacheSizeText.setText(getString(com.reddit360.cookbook.R.string.setting_cache_size));
            hasCache = false;
        }
    }

    /**
     * Flips the stored flag and picks the icon from the old value. An old value of false becomes
     * true and shows icon_open, which matches refreshNoImgIcon.
     */
    private void toggleNoImg() {
        boolean noImg = PrefsUtils.getBoolean(this, "isNoImg", false);
        PrefsUtils.putBoolean(this, "isNoImg", !noImg);
        noImgIcon.setImageResource(noImg ? android.support.design.R.drawable.tooltip_frame_dark
                : com.reddit360.cookbook.R.drawable.icon_open);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and ids with no matching case are ignored. The back button's
        // id comes from a different R class than the others.
        switch (v.getId()) {
            case com.reddit360.cookbook.R.id.rl_clear_cache:
                clearCache();
                break;
            case com.reddit360.cookbook.R.id.rl_like:
                DeviceUtils2.openAppMarket(this);
                break;
            case com.reddit360.cookbook.R.id.rl_about_me:
                IntentNavigator.openAbout(this);
                break;
            case com.reddit360.cookbook.R.id.rl_privacy_protocol:
                // Both web pages open WebViewActivity with title and url extras taken from string
                // resources.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getString(com.reddit360.cookbook.R.string.privacy_protocol));
                intent.putExtra("url", getString(com.reddit360.cookbook.R.string.privacy_protocol_url));
                startActivity(intent);
                break;
            case com.reddit360.cookbook.R.id.rl_user_manual:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", getString(com.reddit360.cookbook.R.string.user_manual));
                intent2.putExtra("url", getString(com.reddit360.cookbook.R.string.user_manual_url));
                startActivity(intent2);
                break;
            case com.reddit360.cookbook.R.id.rl_no_img:
                toggleNoImg();
                break;
            case R.id.italic:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, then views looked up and listeners bound, and finally the
        // three refreshes write into those views.
        setContentView(android.support.design.R.layout.design_text_input_password_icon);
        initViews();
        bindClicks();
        showVersion();
        refreshNoImgIcon();
        refreshCacheSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Exercises SettingActivity in one pass. A 3000-byte file written to the app cache dir sets the
 * expected cache size. Clearing the cache must toast, reset the size text and delete the file. The
 * rating, about, manual and privacy rows must each start their target with the expected intent or
 * content: about and privacy are launched through follow so their content can be awaited, while
 * the manual is checked only by its intent. The no-image row is then toggled on and off, and the
 * stored preference and the icon are checked after each click.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytero.cookbook.about.AboutActivity;
import com.cytero.cookbook.web.WebViewActivity;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings screen: version, cache, rating, about, the two web pages and the no-image switch.
 */
public class SettingsTest extends ScreenTest {

    @Test
    public void settingsShowVersionClearCacheAndOpenTheirScreens() throws Exception {
        // The file is written before launch so that the size shown on start includes it; Formatter
        // renders 3000 bytes the same way for the expectation.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SettingActivity settings = launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The version name comes from the package manager, so both the settings text and the about
        // screen are checked against the build's own value.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        TestApp.layout(settings);
        assertEquals(settings.getString(R.string.current_version, version),
                ((TextView) settings.findViewById(R.id.tv_current_version)).getText().toString());
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        assertEquals(Formatter.formatFileSize(settings, 3000), size.getText().toString());

        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals(settings.getString(R.string.setting_release_success), ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getString(R.string.setting_cache_size), size.getText().toString());
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_like).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating row must open a market URI carrying the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + settings.getPackageName()), market.getData());

        settings.findViewById(R.id.rl_about_me).performClick();
        Activity about = follow(settings);
        assertEquals(AboutActivity.class, about.getClass());
        assertNotNull(TestApp.awaitText(about, about.getString(R.string.version, version)));

        settings.findViewById(R.id.rl_user_manual).performClick();
        Intent manual = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals(settings.getString(R.string.user_manual), manual.getStringExtra("title"));
        assertEquals(settings.getString(R.string.user_manual_url), manual.getStringExtra("url"));
        settings.findViewById(R.id.rl_privacy_protocol).performClick();
        Activity privacy = follow(settings);
        // Awaiting the title ensures the web activity is set up before its WebView's last loaded
        // URL is read through its shadow.
        TestApp.awaitText(privacy, settings.getString(R.string.privacy_protocol));
        assertEquals(settings.getString(R.string.privacy_protocol_url),
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The switch flips the stored setting, and its icon shows the setting now in force.
        ImageView icon = (ImageView) settings.findViewById(android.support.design.R.id.spacer);
        // Whatever resource the icon shows before the first click is taken as the off image; the
        // last assert only needs it to differ from icon_open so the two states can be told apart.
        int off = shadowOf(icon.getDrawable()).getCreatedFromResId();
        for (boolean on : new boolean[]{true, false}) {
            settings.findViewById(R.id.rl_no_img).performClick();
            // The default passed is the opposite of the expected value, so an unwritten key fails
            // the check just as a wrong value would.
            assertEquals(on, PrefsUtils.getBoolean(settings, "isNoImg", !on));
            // First pass: on is true, so the setting must be true and the icon icon_open. Second
            // pass: it must be false and the icon back to its starting resource.
            assertEquals(on ? R.drawable.icon_open : off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(off != R.drawable.icon_open);
    }
}

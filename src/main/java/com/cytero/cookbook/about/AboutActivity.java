/*
 * Shows an about screen with a toolbar title, a back button and the app's version name. onCreate
 * must set the layout before initViews runs, because initViews looks up the title and version
 * views in that layout.
 */
package com.cytero.cookbook.about;

import android.os.Bundle;
import android.widget.TextView;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DeviceUtils2;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;

public class AboutActivity extends BaseActivity {
    private TextView versionView;

    private void initViews() {
        ToolbarHelper.setupTitleText(this, getString(R.string.about_me), true, false);
        versionView = (TextView) findViewById(R.id.tv_current_version);
        // The version name is passed as a format argument to the version string resource, so that
        // resource decides how the text around it is worded.
        versionView.setText(getString(R.string.version, DeviceUtils2.getAppVersionName(this)));
    }

    private void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

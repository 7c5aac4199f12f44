/*
 * Shows a web page in a WebView, taking its title and URL from the launching Intent's extras. A
 * loading dialog appears when loading starts and is dismissed by whichever comes first of the
 * page-finished callback, the error callback or a 15-second timer. The back button closes the
 * screen.
 */
package com.cytero.cookbook.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.widget.LoadingDialog;
import com.reddit360.cookbook.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private WebView webView;
    private String title;
    private String url;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setImmersive(false);
        initViews();
        bindListeners();
        loadPage();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        // The client must be attached before loadPage calls loadUrl so that its callbacks see this
        // load.
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages are fetched from the network on each load instead of from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setBuiltInZoomControls(false); //不显示缩放按钮
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void loadPage() {
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        url = getIntent().getStringExtra("url");
        loadingDialog.show();
        // dismiss the loading dialog after 15 seconds even if the page has not finished
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 15000);
        webView.loadUrl(url);
    }

    /**
     * Created along with the activity object, before onCreate runs, so initViews can attach it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingDialog.dismiss();
        }

        // This overload is called for errors on the main page and on sub-resources alike, so a
        // failing image also dismisses the dialog.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadingDialog.dismiss();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only the back arrow is handled, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Shows one topic's recipes in a two-column staggered grid under a header, using the topic passed
 * in the launch intent. If a detail is cached under the topic id, it is shown at once, and a
 * silent request still runs to refresh the cache without redrawing the screen. With no cache, the
 * request drives the LoadingView and fills the screen. A response with a non-empty recipe list is
 * written back to the cache. An interstitial ad is shown on start, and on destroy the image memory
 * cache is cleared and the header's ad is released.
 */
package com.cytero.cookbook.zt;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.AdLoader;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.cytero.cookbook.zt.adapter.ZtDetailAdapter;
import com.cytero.cookbook.zt.model.ZtDetail;
import com.cytero.cookbook.zt.model.ZtItem;
import com.cytero.cookbook.zt.request.ZtDetailRequest;
import com.reddit360.cookbook.R;

import java.util.List;

/**
 * 专题详情
 */
public class ZtDetailActivity extends BaseActivity {

    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private ZtHeaderView header;
    private ZtDetailAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    private ZtItem ztInfo;
    /**
     * Becomes true only when showInterstitialAd finds the ad ready and shows it directly.
     */
    private boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusBarTranslucent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_action);

        readIntent();
        // For a missing topic, readIntent has already called finish. Returning here keeps the rest
        // of setup, which needs ztInfo, from running.
        if (ztInfo == null) {
            return;
        }
        initViews();
        initListeners();
        // Views and listeners must exist before this call, because both the cached path and the
        // network path touch the adapter, the header and the LoadingView.
        loadCachedDetail();

        showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showInterstitialAd() {
        // If the ad is not ready, showAdWithRetry is called with true. If it is ready, showAd runs
        // and adShown records it.
        if (!AdLoader.isAdReady(this, "YOUR_AD_UNIT_ID_5")) {
            AdLoader.showAdWithRetry(this, "YOUR_AD_UNIT_ID_5", true);
        }else {
            AdLoader.showAd(this, "YOUR_AD_UNIT_ID_5");
            adShown = true;
        }
    }



    private void initViews() {
        // Uses the zt_detail string as the title when the topic has no name.
        ToolbarHelper.setupTitleText(this, TextUtils.isEmpty(ztInfo.getZtname()) ? getString(R.string.zt_detail) : ztInfo.getZtname(), true, false);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        adapter = new ZtDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        header = new ZtHeaderView(this);
        // The header is added only if its view was inflated.
        if (header.getHeaderView() != null) {
            recyclerView.addHeaderView(header.getHeaderView());
        }

    }

    private void initListeners() {
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry always shows loading and applies the result to the screen.
                loadDetail(true, true);
            }
        });

    }

    private void loadCachedDetail() {
        // The topic id is the cache key, the same key that putObject uses in loadDetail.
        ZtDetail value = DbManager.getInstance().getObject(ztInfo.getZtid(), ZtDetail.class);

        if (value == null) {
            loadDetail(true, true);
        } else {
            // Example: on a cache hit the calls are loadDetail(false, false) and then
            // showDetail(cached). The cached detail stays on screen, and the response only updates
            // the cache.
            loadDetail(false, false);
            showDetail(value);
        }
    }

    /**
     * showLoading decides whether the LoadingView shows progress, failure and empty states.
     * applyResult decides whether a fresh detail replaces what is shown. The first request
     * argument is always 1 here.
     */
    private void loadDetail(final boolean showLoading, final boolean applyResult) {
        if (showLoading) {
            loadingView.setState(1);
        }

        new ZtDetailRequest(1, ztInfo.getZtid()).send(new ParsedCallback<ResultTypes.TopicResult>() {

            @Override
            public void onSuccess(ResultTypes.TopicResult result) {
                // State 4 is set first on every success, so on the silent cached path an empty
                // response leaves state 4 and the cached content in place.
                loadingView.setState(4);

                if (DataChecker.isEmpty(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    return;
                }

                ZtDetail ztDetail = result.getData();
                List<CookbookItem> cookbookItems = ztDetail.getCookbookList();
                // A detail whose recipe list is null or empty is neither cached nor shown, so any
                // older cached copy is kept.
                if (null != cookbookItems && cookbookItems.size() > 0) {
                    DbManager.getInstance().putObject(ztInfo.getZtid(), ztDetail);

                    if (applyResult) {
                        showDetail(ztDetail);
                    }
                    recyclerView.refreshComplete();

                } else if (showLoading) {
                    loadingView.setState(3);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (showLoading) {
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * The grid gets the recipes, and the header gets the topic and detail, which makes it visible.
     */
    private void showDetail(ZtDetail ztDetail) {

        adapter.setItems(ztDetail.getCookbookList());
        header.bind(ztInfo, ztDetail);

    }


    private void readIntent() {

        // The topic must arrive as a Serializable extra under the key "ztInfo".
        ztInfo = (ZtItem) getIntent().getSerializableExtra("ztInfo");
        if (ztInfo == null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache(this);
        // header is null when onCreate returned early for a missing topic, so it is checked before
        // its ad is released.
        if (header != null) {
            header.releaseAd();
        }
        super.onDestroy();
    }
}

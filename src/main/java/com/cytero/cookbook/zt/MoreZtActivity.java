/*
 * Shows a paged list of topics whose endpoint is chosen from the launch title. Page one loads on
 * start and on retry, and later pages are appended as the list scrolls. loadFirstPage resets the
 * shared page counter to 1 and replaces the adapter's items, while loadNextPage advances the same
 * counter and appends. The showLoading flag decides whether the full-screen LoadingView follows
 * progress, failure and empty results. When the screen is destroyed, the adapter's preloadAds is
 * called.
 */
package com.cytero.cookbook.zt;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.config.ApiUrls;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.cytero.cookbook.zt.adapter.MoreZtAdapter;
import com.cytero.cookbook.zt.model.ZtItem;
import com.cytero.cookbook.zt.request.ZtListRequest;
import com.reddit360.cookbook.R;

import java.util.List;

/**
 * More专题列表
 */
public class MoreZtActivity extends BaseActivity {
    private LinearLayoutManager layoutManager;
    private XRecyclerView recyclerView;
    private MoreZtAdapter adapter;
    private LoadingView loadingView;

    /**
     * Page counter shared by first-page and next-page loads. It is 1-based, since loadFirstPage
     * resets it to 1.
     */
    private int page = 1;
    private String title;
    /**
     * Chosen once in readIntentData and sent with every page request.
     */
    private String listUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_zt);
        // The intent title must be read first because it picks the endpoint for the first request.
        // Views are created in initViews before setListeners attaches to them.
        readIntentData();
        initViews();
        setListeners();
        loadFirstPage(true);
    }


    /**
     * showLoading is true when called from onCreate and from the retry button, and false from the
     * list's refresh listener. Only when it is true does the LoadingView move to states 1, 2 or 3.
     */
    private void loadFirstPage(boolean showLoading) {
        if (showLoading) {
            loadingView.setState(1);
        }
        page = 1;

        new ZtListRequest(page, listUrl).send(new ParsedCallback<ResultTypes.TopicListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (showLoading) {
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();

            }

            @Override
            public void onSuccess(ResultTypes.TopicListResult result) {
                // State 4 is set on every success before the checks. So when showLoading is false,
                // an empty result leaves the view at 4 instead of 3.
                loadingView.setState(4);
                if (DataChecker.isEmpty(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    return;
                }

                List<ZtItem> ztLists = result.getData();
                // A non-empty result can still carry an empty list, which is handled the same as
                // no result.
                if (ztLists.size() <= 0) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    return;
                }

                // This replaces the items rather than appending, so a retry or refresh drops any
                // pages loaded earlier. The page counter is already back at 1.
                adapter.setZtList(ztLists);
                recyclerView.refreshComplete();

            }
        });
    }

    private void initViews() {

        ToolbarHelper.setupTitleText(this, title, true, false);

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        // Pull-to-refresh is turned off here. Nothing in this method disables loading more at the
        // list end, and that path calls loadNextPage.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(3);
        adapter = new MoreZtAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    private void readIntentData() {
        title = getIntent().getStringExtra("title");
        // Only a title equal to the hots_zt string selects ApiUrls.ZT_GOOD_URL. Any other title,
        // including a missing one, selects ApiUrls.ZT_NEWS_URL.
        listUrl = (TextUtils.equals(title, getString(R.string.hots_zt)) ? ApiUrls.ZT_GOOD_URL : ApiUrls.ZT_NEWS_URL);
    }

    private void setListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage(false);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the full loading state again and starts over from page 1.
                loadFirstPage(true);
            }
        });

    }


    /**
     * Example: after page 1 loads, the first scroll to the end requests page 2. If that request
     * fails, page drops back to 1, so the next attempt asks for page 2 again.
     */
    private void loadNextPage() {
        // The page number advances before the request and steps back if the request fails.
        page++;

        new ZtListRequest(page, listUrl).send(new ParsedCallback<ResultTypes.TopicListResult>() {

            @Override
            public void onSuccess(ResultTypes.TopicListResult result) {
                if (DataChecker.isEmpty(result)) {
                    // An empty response ends paging; a failure completes the current load.
                    recyclerView.setNoMore(true);
                    return;
                }

                List<ZtItem> ztLists = result.getData();
                if (ztLists.size() <= 0) {
                    recyclerView.setNoMore(true);

                } else {
                    // Appends after the existing items, then ends the load-more indicator so the
                    // next page can be requested.
                    adapter.appendZtList(ztLists);
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                page--;
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the adapter.
        if (adapter != null) {
            adapter.preloadAds();
        }

    }
}

/*
 * Lists recipes from the paged endpoint that PageRequest targets, with no class or ingredient
 * filter, in a linear list that loads more items as it is scrolled. loadData fetches page 1 and
 * replaces the adapter's items; loadNextPage fetches the following page and appends to them. Both
 * share the page field, which is the only paging state. The retry on the loading view reloads with
 * its states shown, while the refresh callback reloads without them. The intent supplies only the
 * title, so readIntent must run before initViews builds the toolbar, and initViews before the
 * listeners and the first load use its views.
 */
package com.cytero.cookbook.more;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.request.PageRequest;
import com.cytero.cookbook.more.adapter.MoreCookbookAdapter;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;

import java.util.List;

public class MoreByHotsActivity extends BaseActivity {

    private XRecyclerView recyclerView;
    private MoreCookbookAdapter adapter;
    /**
     * The last page requested. loadData resets it to 1, and loadNextPage increments it before
     * each request and decrements it again when that request fails.
     */
    private int page = 1;
    private LoadingView loadingView;
    private LinearLayoutManager layoutManager;
    private String title;

    private void readIntent() {
        title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        ToolbarHelper.setupTitleText(this, title, true, false);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(3);
        adapter = new MoreCookbookAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    private void setListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
    }

    public void loadData(final boolean showLoading) {
        // When showLoading is false, as on refresh, the loading view is not changed on start,
        // failure or an empty result. A success always sets state 4, whichever mode is used.
        if (showLoading) loadingView.setState(1);
        // Back to the first page, so the next loadNextPage requests page 2.
        page = 1;
        new PageRequest(page).send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (showLoading) loadingView.setState(2);
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                loadingView.setState(4);
                // An empty result keeps the current items and still reaches refreshComplete below.
                if (DataChecker.isEmpty(result)) {
                    if (showLoading) loadingView.setState(3);
                } else {
                    List<CookbookItem> listData = result.getData();
                    if (listData == null || listData.size() <= 0) {
                        if (showLoading) loadingView.setState(3);
                        // This early return skips refreshComplete, which runs only after an empty
                        // result or a non-empty list.
                        return;
                    } else {
                        // Replaces the whole list with page 1's items.
                        adapter.setItems(listData);
                    }
                }
                recyclerView.refreshComplete();
            }
        });
    }

    public void loadNextPage() {
        // Incremented before sending; a failure decrements it again.
        page++;
        // Example: with page at 3 after two successful load-mores, this asks for 4. A failure sets
        // it back to 3, so the retry asks for 4 again.
        new PageRequest(page).send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                // A result that DataChecker counts as empty, or a null or empty list, marks the
                // list as having no more items; page stays at the number just requested.
                if (!DataChecker.isEmpty(result)) {
                    List<CookbookItem> listData = result.getData();
                    if (listData == null || listData.size() <= 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        // New items go after the existing ones, then the load-more footer is
                        // closed so the next page can be requested.
                        adapter.appendItems(listData);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.support.design.R.layout.design_menu_item_action_area);
        readIntent();
        initViews();
        setListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are released after the superclass teardown. The null check covers an adapter that
        // initViews never created.
        if (adapter != null) adapter.releaseAds();
    }

}

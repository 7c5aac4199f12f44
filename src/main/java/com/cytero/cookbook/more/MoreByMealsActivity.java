/*
 * Shows a paged list of cookbook items for one meals id taken from the launching intent, with
 * pull-to-refresh and load-more paging. onCreate reads the extras, builds the list and loading
 * views, binds listeners, then calls loadData(true) for page 1. loadData replaces the adapter's
 * items and loadNextPage appends the next page. Both share the page counter and report back to
 * XRecyclerView so its header or footer spinner stops. The adapter's ads are released in
 * onDestroy.
 */
package com.cytero.cookbook.more;

import android.content.Intent;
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
import com.cytero.cookbook.request.MealsPageRequest;
import com.cytero.cookbook.more.adapter.MoreCookbookAdapter;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;

import java.util.List;

public class MoreByMealsActivity extends BaseActivity {

    private String title;
    private XRecyclerView recyclerView;
    private MoreCookbookAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadingView loadingView;
    /**
     * Last page requested. loadData resets it to 1 and loadNextPage raises it, lowering it again
     * when that load fails.
     */
    private int page = 1;
    /**
     * Sent with every page request. It comes from the "meals" intent extra and is 1 when that
     * extra is missing.
     */
    private int mealsId;

    /**
     * Must run before initViews, which passes title to the toolbar. title is null when the extra
     * is absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        mealsId = intent.getIntExtra("meals", 1);
        title = intent.getStringExtra("title");
    }

    private void initViews() {
        ToolbarHelper.setupTitleText(this, title, true, false);
        recyclerView = (XRecyclerView)findViewById(R.id.recycler_view);
        // Pulling the list calls onRefresh below, which reloads page 1 without the full-screen
        // loading states.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(3);
        adapter = new MoreCookbookAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    private void bindListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more goes through loadNextPage, which requests the next page.
                loadNextPage();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry from the loading view reloads page 1 with the full-screen states shown
                // again.
                loadData(true);
            }
        });
    }

    /**
     * Loads page 1 and replaces the list. progress is true for the first load and for retry, and
     * it then drives the loading view: state 1 before the request, 2 on failure, 3 on an empty
     * result. With false, as from pull-to-refresh, only the refresh header is finished.
     */
    public void loadData(final boolean progress){
        if(progress){
            loadingView.setState(1);
        }
        // Resetting paging here means a following load-more asks for page 2.
        page = 1;
        MealsPageRequest request = new MealsPageRequest(page, mealsId);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if(progress){
                    loadingView.setState(2);
                }
                // Called on every outcome so the refresh header stops spinning.
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                // Set on any success before the empty checks, which may overwrite it with 3.
                loadingView.setState(4);
                if(!DataChecker.isEmpty(result)) {
                    List<CookbookItem> cookbookItems = result.getData();
                    // An empty page leaves the rows the adapter already shows; only the states
                    // change.
                    if(cookbookItems == null || cookbookItems.size() <= 0) {
                        if(progress) {
                            loadingView.setState(3);
                        }
                        recyclerView.refreshComplete();
                        return;
                    }
                    adapter.setItems(cookbookItems);
                }
                else if(progress) {
                    loadingView.setState(3);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * Requests the page after the last one and appends it. Example: after loadData page is 1, so
     * this asks for 2. If that fails, page drops back to 1 and the next load-more asks for 2
     * again.
     */
    public void loadNextPage() {
        ++page;
        MealsPageRequest request = new MealsPageRequest(page, mealsId);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                if (!DataChecker.isEmpty(result)) {
                    List<CookbookItem> cookbookItems = result.getData();
                    if (cookbookItems == null || cookbookItems.size() <= 0) {
                        // A page with no items marks the end of the list, so the footer stops
                        // offering more loads.
                        recyclerView.setNoMore(true);
                        return;
                    }

                    adapter.appendItems(cookbookItems);
                    recyclerView.loadMoreComplete();
                }else{
                    recyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before initViews looks up views, and
        // bindListeners needs the views that initViews assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_meals);
        readIntentExtras();
        initViews();
        bindListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null only if onCreate did not reach initViews.
        if (null != adapter){
            adapter.releaseAds();
        }
    }
}

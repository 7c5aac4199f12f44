/*
 * Shows a paged list of cookbook items from CategoryPageRequest, which takes only a page number,
 * with load-more paging at the bottom. onCreate reads the title, builds the list and loading
 * views, binds listeners and calls loadData(true) for page 1. loadData replaces the adapter's
 * items and loadNextPage appends later pages, both sharing the page counter. The adapter's ads are
 * released in onDestroy.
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
import com.cytero.cookbook.request.CategoryPageRequest;
import com.cytero.cookbook.more.adapter.MoreCookbookAdapter;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;

import java.util.List;

public class MoreByNewsActivity extends BaseActivity {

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
     * Only the title is read. It must be set before initViews passes it to the toolbar.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
    }

    private void initViews() {
        ToolbarHelper.setupTitleText(this, title, true, false);
        recyclerView = (XRecyclerView)findViewById(R.id.recycler_view);
        // Pull-to-refresh is off, so the list offers no pull gesture for onRefresh below. Page 1
        // is loaded from onCreate and from retry.
        recyclerView.setPullRefreshEnabled(false);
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
                // Load-more goes through loadNextPage for the next page.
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

    /**
     * Loads page 1 and replaces the list. progress drives the loading view: state 1 before the
     * request, 2 on failure, 3 on an empty result. With false, only refreshComplete is called.
     */
    public void loadData(final boolean progress){
        if(progress){
            loadingView.setState(1);
        }
        // Resetting paging here means the next load-more asks for page 2.
        page = 1;
        CategoryPageRequest request = new CategoryPageRequest(page);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if(progress){
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                // Set on any success before the empty checks, which may overwrite it with 3.
                loadingView.setState(4);
                if(!DataChecker.isEmpty(result)) {
                    List<CookbookItem> cookbookItems = result.getData();
                    // On an empty page with progress, state 3 is shown. This path returns before
                    // refreshComplete and leaves the adapter's rows untouched.
                    if(cookbookItems == null || cookbookItems.size() <= 0) {
                        if(progress) {
                            loadingView.setState(3);
                        }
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
     * Requests the page after the last one and appends it. Example: with page at 1 this asks for
     * 2. On failure page returns to 1, so the next load-more asks for 2 again.
     */
    public void loadNextPage() {
        ++page;
        CategoryPageRequest request = new CategoryPageRequest(page);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Undoes the increment so the failed page is requested again on the next
                // load-more.
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                if (!DataChecker.isEmpty(result)) {
                    List<CookbookItem> cookbookItems = result.getData();
                    if (cookbookItems == null || cookbookItems.size() <= 0) {
                        // No items on this page ends paging, and the footer stops offering more
                        // loads.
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
        // The layout must be set before initViews finds views, and bindListeners needs those
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_news);
        readIntentExtras();
        initViews();
        bindListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null only if onCreate never reached initViews.
        if (null != adapter){
            adapter.releaseAds();
        }
    }
}

/*
 * Shows the home screen, with the banner header from BannerController above a pull-to-refresh list
 * fed by HomeAdapter. initView builds the views, sets listeners and then loads data: a HomeData
 * object cached in DbManager under "homeData" is shown at once, otherwise the loading view is used
 * while a request runs. Each successful request writes the result back to that cache, and its two
 * flags decide whether the loading view is changed and whether the result is rendered. A static
 * instance is handed out by getInstance and cleared when that same fragment is destroyed.
 */
package com.cytero.cookbook.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.home.adapter.HomeAdapter;
import com.cytero.cookbook.home.model.HomeData;
import com.cytero.cookbook.request.DefaultRequest;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.search.SearchActivity;
import com.reddit360.cookbook.R;

public class HomeFragment extends DefaultFragment implements View.OnClickListener {

    /**
     * Set by getInstance; onDestroy clears it only when the destroyed fragment is this instance,
     * so a different fragment being destroyed leaves a live one in place.
     */
    private static DefaultFragment instance;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private Context context;
    private LinearLayout searchView;
    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HomeAdapter homeAdapter;

    private BannerController bannerController;

    private void showHomeData(HomeData homeData) {
        bannerController.setBanners(homeData.getBanner());
        homeAdapter.setData(homeData);
    }

    /**
     * showLoading decides whether the loading view states are changed; showData decides whether a
     * successful result is rendered or only cached.
     */
    private void loadData(final boolean showLoading, final boolean showData) {
        if (showLoading) {
            loadingView.setState(1);
        }
        new DefaultRequest().send(new ParsedCallback<ResultTypes.CategoryResult>() {

            @Override
            public void onFailure(ErrorInfo error) {
                if (showLoading) {
                    loadingView.setState(2);
                }
                // refreshComplete is called on every path so the pull-to-refresh indicator always
                // stops.
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.CategoryResult result) {
                // This state is set even when showLoading is false; the empty-result state below
                // replaces it only when showLoading is true.
                loadingView.setState(4);
                if (DataChecker.isEmpty(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    recyclerView.refreshComplete();
                    return;
                }

                HomeData homeData = result.getData();
                // The cache is written even when showData is false, so the next loadHomeData shows
                // this result.
                DbManager.getInstance().putObject("homeData", homeData);
                if (showData) {
                    showHomeData(homeData);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * Every call after the first returns the same fragment, until its activity is gone.
     */
    public static DefaultFragment getInstance() {
        if (instance == null){
            instance = new HomeFragment();
        }
        return instance;
    }

    // Cached data is shown at once and refreshed in the background without updating the view
    private void loadHomeData() {
        HomeData homeData = DbManager.getInstance().getObject("homeData", HomeData.class);
        if (homeData != null) {
            // Both flags are false, so this request only updates the cache and leaves the loading
            // view alone.
            loadData(false, false);
            showHomeData(homeData);
        } else {
            loadData(true, true);
        }
    }

    private void setListeners() {
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry shows the loading view and renders the result, as on a first load with
                // no cache.
                loadData(true, true);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh renders the new data but does not use the loading view, since
                // the list's own indicator is shown.
                loadData(false, true);
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initView(View rootView) {
        context = getActivity();
        searchView = (LinearLayout) rootView.findViewById(android.support.design.R.id.wrap_content);
        searchView.setOnClickListener(this);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bannerController = new BannerController(getActivity());
        // The banner header is added only when the controller built a root view.
        if (bannerController.getRootView() != null) {
            recyclerView.addHeaderView(bannerController.getRootView());
        }
        homeAdapter = new HomeAdapter(context);
        recyclerView.setAdapter(homeAdapter);

        // Listeners are set before the first load so a failed first request can already be
        // retried.
        setListeners();
        loadHomeData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.support.design.R.id.wrap_content) {
            startActivity(new Intent(context, SearchActivity.class));
        }
    }
}

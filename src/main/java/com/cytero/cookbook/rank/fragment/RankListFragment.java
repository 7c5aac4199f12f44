/*
 * Shows one ranking list. The tab's "positionValue" argument picks the ranking type, then pages
 * from RankListRequest are fetched into a RankAdapter inside a pull-to-refresh XRecyclerView.
 * loadPage resets to page 1 and replaces the rows, and loadNextPage advances the page and appends;
 * both share the page counter and rankType. The LoadingView covers the first load and retries
 * through loadPage(true), while pull-to-refresh calls loadPage without the overlay.
 */
package com.cytero.cookbook.rank.fragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.rank.adapter.RankAdapter;
import com.cytero.cookbook.ranking.RankListRequest;
import com.reddit360.cookbook.R;

import java.util.List;

/**
 * 单个的菜谱排行榜 Fragment
 */
public class RankListFragment extends BaseFragment {
    private Context context;
    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private RankAdapter adapter;
    /**
     * A 1-based counter shared by both loaders, holding the last page requested.
     */
    private int page;           // 请求页数
    private String rankType; //榜单类型

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_data;
    }

    @Override
    public void initView(View view) {
        context = getActivity();

        // Order matters: rankType must be set before loadPage builds the request, and the
        // views must exist before setListeners attaches to them.
        resolveType();
        initViews();
        setListeners();
        loadPage(true);
    }

    private void resolveType(){
        // Types 0, 1 and 2 select the day, week and month lists. Any other value leaves
        // rankType null, and that null is sent with the request.
        int type = getArguments().getInt("positionValue");
        switch (type) {
            case 0:
                rankType = "dayclick";
                break;
            case 1:
                rankType = "weekclick";
                break;
            case 2:
                rankType = "monthclick";
                break;
        }
    }

    private void initViews() {
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);

        //下拉刷新和上拉加载
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        // The RecyclerView's own size is not treated as fixed when the adapter contents change.
        recyclerView.setHasFixedSize(false);

        layoutManager = new CustomLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager); // 设置垂直布局

        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置Adapter
        adapter = new RankAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        //下拉刷新 上拉加载
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                loadPage(false);
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                loadNextPage();
            }
        });

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry shows the loading overlay again, the same as the first load.
                loadPage(true);
            }
        });
    }

    /**
     * 加载下一页榜单
     */
    private void loadNextPage() {
        // The page number moves forward before the request is sent and back when it fails. Only
        // loadPage sets it back to 1.
        page++;

        new RankListRequest(page, rankType).send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo error) {
                // Undoing the increment makes the next load-more ask for the same page again; for
                // example, if page 3 fails, page drops back to 2.
                page--;
                //加载完毕
                recyclerView.loadMoreComplete();

            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                //加载完毕
                recyclerView.loadMoreComplete();

                // An empty result or an empty list marks the end, so the list stops asking for
                // more pages.
                if (DataChecker.isEmpty(result)) {
                    recyclerView.setNoMore(true);
                    return;
                }

                List<CookbookItem> entities = result.getData();
                if(entities.size()<=0){
                    recyclerView.setNoMore(true);
                    return;
                }
                // Appending keeps the earlier pages and adds this one below them.
                adapter.appendItems(entities);
            }
        });
    }

    public void loadPage(final boolean showLoading) {
        if (showLoading) {
            loadingView.setState(1);
        }
        // Resetting here means the next load-more continues from page 2.
        page = 1;
        new RankListRequest(page, rankType).send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo error) {
                // Only overlay-showing loads put failure into the overlay; a failed pull-refresh
                // keeps the current rows.
                if (showLoading) {
                    loadingView.setState(2);
                }

                //刷新完毕
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {

                // Any success first sets state 4, which an overlay-showing load overwrites with
                // state 3 below when no rows came back.
                loadingView.setState(4);

                if (DataChecker.isEmpty(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    recyclerView.refreshComplete();
                    return;
                }

                List<CookbookItem> entities = result.getData();

                // An empty first page leaves the old rows in place rather than clearing them.
                if (entities.size() <= 0) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    recyclerView.refreshComplete();
                    return;
                }

                // A non-empty page replaces every row, whatever pages were loaded before.
                adapter.replaceItems(entities);
                //刷新完毕
                recyclerView.refreshComplete();
            }
        });
    }
}

/*
 * Shows the stored browsing history in a grid, reading it from DbManager under the key
 * "historyList". The read happens on view creation, on resume, on becoming visible, and on a retry
 * from the loading view. initView must run first, since loadHistory relies on the loading view and
 * adapter set up in initViews.
 */
package com.cytero.cookbook.fragment;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.widget.LoadingView;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.fragment.adapter.HistoryAdapter;
import com.reddit360.cookbook.R;

import java.util.List;

public class HistoryFragment extends DefaultFragment {

    private LoadingView loadingView;
    private GridView gridView;
    private HistoryAdapter adapter;

    private Context context;

    private List<DetailInfo> recipes;

    private void initViews() {
        context = getHostContext();
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        gridView = (GridView) rootView.findViewById(android.support.design.R.id.scrollIndicatorUp);
        adapter = new HistoryAdapter(context);
        gridView.setAdapter(adapter);
    }

    private void bindRetry() {
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadHistory();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible == true) {
            loadHistory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_fragment;
    }

    /**
     * Reads synchronously and sets state 1 before the read. It sets state 6 when the list is null
     * or empty, and state 4 once the adapter has the items. An empty result leaves the adapter's
     * previous entries in place.
     */
    public void loadHistory() {
        loadingView.setState(1);
        recipes = DbManager.getInstance().getList("historyList", DetailInfo.class);
        if (recipes == null || recipes.size() == 0) {
            loadingView.setState(6);
        }else {
            // The items are copied into the adapter's own list, so the grid reflects this read
            // until the next call.
            adapter.setItems(recipes);
            loadingView.setState(4);
        }
    }

    @Override
    public void initView(View rootView) {
        // initViews has to come first because bindRetry and loadHistory both use the fields it
        // assigns.
        initViews();
        bindRetry();
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }
}

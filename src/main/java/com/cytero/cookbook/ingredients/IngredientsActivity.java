/*
 * Shows the ingredients of one class as a four-column grid. onCreate reads the class id and title
 * from the launching intent, builds the toolbar and list, then sends one IngredientsRequest whose
 * callback fills the adapter. The order readIntent, initViews, loadIngredients matters: the
 * toolbar needs the title, and the request callbacks use loadingView, recyclerView and adapter,
 * which initViews creates. Pull-to-refresh and load-more are both switched off, and
 * loadIngredients is only called from onCreate, so the list is fetched once per creation and has
 * no paging.
 */
package com.cytero.cookbook.ingredients;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.widget.LoadingView;
import com.solrovia.commonlib.utils.ImageLoader;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cytero.cookbook.ingredients.adapter.IngredientsAdapter;
import com.cytero.cookbook.ingredients.model.IngredientItem;
import com.cytero.cookbook.ingredients.request.IngredientsRequest;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class IngredientsActivity extends BaseActivity {

    private XRecyclerView recyclerView;
    private IngredientsAdapter adapter;
    private LoadingView loadingView;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * 0 when the intent carries no "classId" extra, and that 0 is still sent with the request.
     */
    private long classId;
    private String title;

    private void readIntent() {
        classId = getIntent().getLongExtra("classId", 0);
        title = getIntent().getStringExtra("title");
    }

    /**
     * Needs title from readIntent, so the call order in onCreate matters.
     */
    private void initViews() {
        ToolbarHelper.setupTitleText(this, title, true, false);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new IngredientsAdapter(this);
        recyclerView.setAdapter(adapter);

        // Four spans in a vertical grid, matching the four square cells per row that
        // IngredientsAdapter computes from the screen width.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);
    }

    private void loadIngredients() {
        // Sets the loading view's state before the request goes out; each callback below replaces
        // it.
        loadingView.setState(1);
        new IngredientsRequest(classId).send(new ParsedCallback<ResultTypes.IngredientListResult>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                loadingView.setState(2);
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.IngredientListResult result) {
                // This state is set first and then replaced by state 3 in either empty case below,
                // so only a non-empty list leaves it at 4.
                loadingView.setState(4);
                // Two empty checks run in turn: DataChecker's check on the whole result, then the
                // data list being null or of size zero. Either case leaves the adapter's current
                // items untouched.
                if (DataChecker.isEmpty(result)) {
                    loadingView.setState(3);
                } else {
                    List<IngredientItem> listData = result.getData();
                    if (listData == null || listData.size() <= 0) {
                        loadingView.setState(3);
                    } else {
                        // The adapter copies these items into its own list, replacing anything
                        // shown before.
                        adapter.setIngredients(listData);
                        recyclerView.refreshComplete();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(android.support.design.R.layout.design_layout_snackbar_include);
        RichText.initCacheDir(this);
        readIntent();
        initViews();
        loadIngredients();
    }

    @Override
    public void onDestroy() {
        // Clears ImageLoader's memory cache, with this activity as context, before the superclass
        // teardown runs.
        ImageLoader.getInstance().clearMemoryCache(this);
        super.onDestroy();
    }
}

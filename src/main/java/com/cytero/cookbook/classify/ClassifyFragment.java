/*
 * Shows a two-level category picker: a list of top-level categories and a grid of the children of
 * the selected one. Categories come from the local store under the key classifyList. If that store
 * is empty, they come from a network request, and the result is stored for next time. Both levels
 * are filtered from one flat list, mItems, by matching each item's parent id, and top-level items
 * have parent id 0. Taps on the list adapter call back into loadSubClassifies to refill the grid.
 */
package com.cytero.cookbook.classify;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.solrovia.commonlib.base.DefaultFragment;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.classify.adapter.ClassifyAdapter;
import com.cytero.cookbook.classify.adapter.SubClassifyAdapter;
import com.cytero.cookbook.classify.model.ClassifyItem;
import com.cytero.cookbook.classify.network.ClassifyRequest;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.network.ResultTypes;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends DefaultFragment {
    private static DefaultFragment instance;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field only when it still refers to this fragment lets the next getInstance
        // call build a new fragment instead of handing back a destroyed one.
        if (instance == this) {
            instance = null;
        }
    }
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Flat list of every category at both levels; it stays null until loading succeeds, and
     * filterByParentId treats null as empty.
     */
    private List<ClassifyItem> mItems;
    private Context context;
    private GridView subClassifyGrid;
    private ClassifyAdapter classifyAdapter;
    private SubClassifyAdapter subClassifyAdapter;

    /**
     * Created lazily and then shared while its activity lives, so every call returns the same
     * fragment and its fields outlive any single view.
     */
    public static DefaultFragment getInstance() {
        if(null == instance) {
            instance = new ClassifyFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return android.support.compat.R.layout.notification_template_part_chronometer;
    }

    @Override
    public void initView(View view) {
        // initViews must run before loadClassifies, because loading can call selectFirstItem,
        // which uses both adapters.
        initViews();
        loadClassifies();
    }

    private void initViews() {
        context = getActivity();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview1);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        classifyAdapter = new ClassifyAdapter(context, this);
        mRecyclerView.setAdapter(classifyAdapter);

        subClassifyGrid = (GridView) rootView.findViewById(android.support.design.R.id.scrollIndicatorUp);
        subClassifyAdapter = new SubClassifyAdapter(context);
        subClassifyGrid.setAdapter(subClassifyAdapter);
    }

    // 加载分类数据
    public void loadClassifies() {
        // When the stored list has entries, they are used as they are and no request is sent;
        // ClassifyPreloader writes to this same key.
        mItems = DbManager.getInstance().getList("classifyList", ClassifyItem.class);
        if(null != mItems && mItems.size() > 0) {
            selectFirstItem();
        } else {
            new ClassifyRequest().send(new ParsedCallback<ResultTypes.ArticleListResult>() {
                @Override
                public void onSuccess(ResultTypes.ArticleListResult result) {
                    // On an empty result or a failure, nothing is shown and nothing is stored.
                    if (!DataChecker.isEmpty(result)) {
                        mItems = result.getData();
                        selectFirstItem();
                        // The list is stored after it is shown, under the same key read above, so
                        // the next load finds it and skips the request.
                        DbManager.getInstance().putList("classifyList", mItems);
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }

    }

    /**
     * Fills the top-level list, marks its first entry checked, then fills the grid with that
     * entry's children. With no top-level entries, the grid keeps whatever it already held.
     */
    private void selectFirstItem() {
        //从数据中过滤出一级分类
        List<ClassifyItem> filteredData = filterByParentId(0);
        classifyAdapter.setItems(filteredData);

        if (filteredData.size() > 0) {
            ClassifyItem item = filteredData.get(0);
            item.setChecked(true);
            loadSubClassifies(item);
        }
    }

    /**
     * 加载二级分类
     */
    public void loadSubClassifies(ClassifyItem classifyItem) {
        //从数据中过滤出二级分类
        List<ClassifyItem> filteredData = filterByParentId(classifyItem.getClassid());
        subClassifyAdapter.setItems(filteredData);
    }

    /**
     * Returns a new list of the items whose parent id equals parentId, in stored order. For
     * example, with A (parent 0), B (parent A's id) and C (parent 0), parentId 0 yields A and C,
     * and A's id yields B.
     */
    private List<ClassifyItem> filterByParentId(long parentId) {
        List<ClassifyItem> filterData = new ArrayList<>();

        if (null == mItems) {
            return filterData;
        }

        for (int i = 0; i < mItems.size(); i++) {
            ClassifyItem item = mItems.get(i);
            if (item.getBclassid() == parentId) {
                filterData.add(item);
            }
        }

        return filterData;
    }

}

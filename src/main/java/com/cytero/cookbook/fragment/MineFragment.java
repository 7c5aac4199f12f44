/*
 * Hosts two tabs, history and collections, in a pager driven by a tab strip, plus a button that
 * opens SettingActivity. initView runs initTabs, bindClick and initPager in that order, because
 * the later two use the views and context that initTabs finds. One instance is cached in a static
 * field and dropped again in onDestroy.
 */
package com.cytero.cookbook.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.widget.CustomViewPager;
import com.cytero.cookbook.SettingActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.reddit360.cookbook.R;

public class MineFragment extends DefaultFragment implements View.OnClickListener {

    /**
     * Shared by getInstance and held until that fragment's onDestroy clears it.
     */
    private static DefaultFragment instance;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only when this is the cached object, so destroying some other MineFragment leaves
        // the cached one in place.
        if (instance == this) {
            instance = null;
        }
    }
    private SmartTabLayout tabLayout;
    private View tabView;
    private CustomViewPager viewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    private ImageView settingsButton;

    private FrameLayout tabContainer;

    private Context context;

    /**
     * Created on the first call and kept in a static field, so every later call returns that same
     * object until its activity is gone.
     */
    public static DefaultFragment getInstance() {
        if(instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    private void initTabs() {
        context = getHostContext();
        settingsButton = (ImageView) rootView.findViewById(android.support.design.R.id.split_action_bar);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab_view);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        // The tab strip layout is inflated with no parent and then added to the container. That is
        // why the SmartTabLayout is looked up in tabView rather than in rootView.
        tabView = View.inflate(context, R.layout.mine_tab, null);
        tabContainer.addView(tabView);
        tabLayout = (SmartTabLayout) tabView.findViewById(R.id.xmly_tab);
    }

    private void initPager() {
        // Using the child fragment manager makes the two tab fragments children of this fragment
        // rather than of its activity.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), createTabs());
        viewPager.setSmoothScroll(true);
        viewPager.setScanScroll(true);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so with two tabs both fragments stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // Runs after setAdapter, so the tab strip is bound to a pager that already has its pages.
        tabLayout.setViewPager(viewPager);
    }

    private FragmentPagerItems createTabs() {
        // A later call reuses the existing list and clears it first, so the two tabs are never
        // added twice.
        if(pagerItems != null) {
            pagerItems.clear();
        }else {
            pagerItems = new FragmentPagerItems(context);
        }
        // Insertion order fixes the page indexes: 0 is history and 1 is collections, so
        // setCurrentItem(0) opens history.
        pagerItems.add(FragmentPagerItem.of(getString(R.string.history),
                HistoryFragment.class));
        pagerItems.add(FragmentPagerItem.of(getString(R.string.my_collection),
                CollectionFragment.class));
        return pagerItems;
    }

    private void bindClick() {
        settingsButton.setOnClickListener(this);
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initView(View rootView) {
        initTabs();
        bindClick();
        initPager();
    }

    @Override
    public void onClick(View view) {
        // Only the settings button's id is handled; any other view given this listener does
        // nothing.
        switch (view.getId()) {
            case android.support.design.R.id.split_action_bar:
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

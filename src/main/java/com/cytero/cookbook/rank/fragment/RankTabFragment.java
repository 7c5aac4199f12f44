/*
 * Hosts the three ranking tabs. A SmartTabLayout inflated into a container is linked to a
 * CustomViewPager whose pages are RankListFragment instances, each built with its tab index as
 * "positionValue". The fragment is handed out as a static shared instance that is cleared when
 * that instance is destroyed. initView stores the host activity before initTabs uses it, so that
 * order must hold.
 */
package com.cytero.cookbook.rank.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.reddit360.cookbook.R;

public class RankTabFragment extends DefaultFragment {
    private SmartTabLayout tabLayout; //自定义tabLayout
    private CustomViewPager pager;
    private FragmentPagerItemAdapter pagerAdapter; //ViewPager适配器
    private FragmentPagerItems pages;
    /**
     * The order here sets the tab order and the index each list receives, which RankListFragment
     * maps to day, week and month.
     */
    private int[] titleResIds = {R.string.day_bang, R.string.zhou_bang, R.string.yue_bang};
    private FragmentActivity host;
    private FrameLayout container;  //承载TabLayout的容器
    private View tagView; //TabLayout View

    /**
     * Static, so one fragment is shared for the life of its activity.
     */
    private static DefaultFragment instance;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance's destroy from clearing a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    //单例
    public static DefaultFragment getInstance() {
        // Created on the first call; every later call returns that same object until it is
        // destroyed.
        if (instance == null) {
            instance = new RankTabFragment();
        }
        return instance;
    }

    //初始化TabLayout
    private void initTabs() {
        container = (FrameLayout) rootView.findViewById(R.id.save_scale_type);
        // Inflated without a parent and then added by hand, so the tag layout sits inside the
        // container.
        tagView = View.inflate(host, R.layout.rank_type_tag, null);
        container.addView(tagView);
        tabLayout = (SmartTabLayout) tagView.findViewById(R.id.smart_tag_layout);
        pager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        setupPager();
    }

    private void setupPager() {
        // The child fragment manager is used because the list fragments are nested inside this
        // fragment.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), buildPages());
        pager.setSmoothScroll(true);
        pager.setScanScroll(true);
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps both other pages' fragments alive from any tab, so
        // switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(pager);
    }

    private FragmentPagerItems buildPages() {
        pages = new FragmentPagerItems(host);
        for (int i = 0; i < titleResIds.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("positionValue", i);
            pages.add(FragmentPagerItem.of(getString(titleResIds[i]), RankListFragment.class, bundle));
        }

        return pages;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rank_fragment;
    }

    @Override
    public void initView(View rootView) {
        host = getActivity();
        initTabs();
    }
}

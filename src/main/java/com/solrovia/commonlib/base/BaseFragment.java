package com.solrovia.commonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * Keeps one inflated rootView across view recreation, so the layout is inflated again only after
 * onDestroy() clears it.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // This is inflated with a null parent, so the container attaches it when the view is
            // shown.
            rootView = inflater.inflate(getLayoutId(), null);
        }
        return rootView;

    }
    /***
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the same object as view, because onCreateView returns it.
        initView(rootView);
    }

    /***
     * 初始化控件
     */
    public abstract void initView(View view);

    /***
     * The activity the fragment is in.
     */
    public Context getHostContext() {
        return getActivity();
    }

    /***
     * Called when the page is shown or hidden, by a pager (setUserVisibleHint) or by a
     * show/hide transaction (onHiddenChanged), once the view exists. Passed on to the child pages
     * that are added and shown to the user, so the page shown inside a tab hears of it too.
     */
    public void onVisibilityChanged(boolean visible) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment && child.isAdded() && child.getUserVisibleHint()) {
                ((BaseFragment) child).onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager sets the hint before the fragment has a view; initView covers that first show.
        if (rootView != null) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView != null) {
            onVisibilityChanged(!hidden);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the kept view from its old parent so a later onCreateView can return it
            // without an already-has-parent error.
            if(rootView != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeAllViewsInLayout();
        }
        // Clearing rootView forces a fresh inflate on the next onCreateView.
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Sets Fragment's field "mChildFragmentManager" to null. A missing field or an access failure is rethrown
            // unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

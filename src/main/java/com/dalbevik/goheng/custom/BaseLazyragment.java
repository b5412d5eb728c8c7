/*
 * Holds back a fragment's data load until its view exists and the fragment is visible. Then it
 * calls initData at every such chance until the subclass marks the load as done. onCreateView and
 * setUserVisibleHint are the two triggers, since inside a ViewPager either can come first.
 * onDestroyView clears the flags, so a rebuilt view loads again.
 */
package com.dalbevik.goheng.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类。initData只在视图已建好且对用户可见时调用，子类在首次加载成功后调用
 * setLazyLoaded(true)，之后再次可见时不再加载；加载失败则下次可见时重试。
 */
public abstract class BaseLazyragment extends Fragment {
    /**
     * 视图是否已创建
     */
    protected boolean isPrepared;
    /**
     * 是否对用户可见。不在ViewPager中的Fragment收不到setUserVisibleHint，取其默认值true。
     */
    protected boolean isVisible;
    /**
     * 是否已加载成功
     */
    private boolean isLazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // isPrepared must be set before lazyLoad runs. Otherwise the guard returns, and the first
        // visible page never loads.
        isPrepared = true;
        isVisible = getUserVisibleHint();
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A false hint only records the state; nothing is cancelled.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isLazyLoaded) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后需重新加载
        isPrepared = false;
        isLazyLoaded = false;
    }

    public void setLazyLoaded(boolean lazyLoaded) {
        isLazyLoaded = lazyLoaded;
    }

    /**
     * 创建并返回Fragment的视图
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 加载数据，完成后子类调用setLazyLoaded
     */
    public abstract void initData();
}

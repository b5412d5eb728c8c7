/*
 * Pages a ViewPager over views built in advance. instantiateItem adds the view at a position to
 * the container and returns that same view as the page key. isViewFromObject then only needs an
 * identity check, and destroyItem removes the view again.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器，每页是事先建好的一个View。列表按引用保存。
 */
public class HeaderChannelPageAdapter extends PagerAdapter {
    private List<View> views;

    public HeaderChannelPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so a page must have been removed by destroyItem before
        // it is added here again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

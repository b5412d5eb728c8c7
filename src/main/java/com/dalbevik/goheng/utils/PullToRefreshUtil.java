/*
 * Sets the pull, refreshing and release hint labels of a PullToRefreshListView at both ends.
 */
package com.dalbevik.goheng.utils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Description
 * pull to refresh
 */

public class PullToRefreshUtil {

    public static void setPullLabel(PullToRefreshListView lv) {
        // (true, false) selects the start, pull-down layouts and (false, true) the end, pull-up
        // ones, so each label set applies to one end only.
        ILoadingLayout startLabels = lv.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("放开加载更多...");

    }
}

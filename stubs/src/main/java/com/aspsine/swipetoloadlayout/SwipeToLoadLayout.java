// Stand-in for SwipeToLoadLayout: not the real library.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays out its children (the list with id swipe_target, and any header or footer) as a
 * FrameLayout. There is no swipe gesture here: setLoadingMore(true), the end of a swipe up, tells
 * the OnLoadMoreListener when loading more is enabled.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** There is no pull-to-refresh in the stand-in. */
    public void setRefreshEnabled(boolean enabled) {
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loading) {
        if (loading && (!loadMoreEnabled || loadingMore)) return;
        loadingMore = loading;
        if (loading && loadMoreListener != null) loadMoreListener.onLoadMore();
    }
}

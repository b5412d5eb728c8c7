// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: not the real library.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}

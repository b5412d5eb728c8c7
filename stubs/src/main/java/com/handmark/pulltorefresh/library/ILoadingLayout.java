// Stand-in for Android-PullToRefresh's ILoadingLayout: not the real library.
package com.handmark.pulltorefresh.library;

/** The texts of a pull header or footer. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}

/*
 * The refresh header's visible size is the height layout param of mHeaderContent. Touch moves grow
 * or shrink that height, and on release onTouchEvent decides whether a refresh starts. A Scroller
 * then animates the height to the refresh height or to 0, and computeScroll applies each step. The
 * list registers itself as its own scroll listener to trigger loading near the bottom, and it
 * passes events on to the listener set from outside, which is stored separately.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.dalbevik.goheng.utils.AppUtils;

/**
 * 下拉刷新、上拉加载更多的ListView。刷新头是第一个header(位置0，未下拉时高度为0)，
 * 加载更多的footer在setAdapter时加上。滑到底部且允许加载更多时自动回调onLoadMore，
 * 调用方在数据返回后调用stopRefresh/stopLoadMore。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Length in milliseconds of the header's snap-back animation.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * 手指移动距离与刷新头增高的比例
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no gesture is being tracked; raw screen Y is used, so the list's own movement does
     * not skew the delta.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListener;

    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * 松手即刷新的下拉高度(px)
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterLayout;
    private TextView mFooterView;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;

    public SmoothListView(Context context) {
        super(context);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        // Registers with super so this view always receives scroll events; the overridden
        // setOnScrollListener stores an outside listener instead of replacing this one.
        super.setOnScrollListener(this);
        mHeaderHeight = AppUtils.dip2px(context, 60);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = AppUtils.dip2px(context, 8);
        mHeaderContent.setPadding(0, 0, 0, padding);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextSize(12);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // The header content starts at height 0, so the refresh header takes no space until it is
        // pulled.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added in init before any other header, so it sits at header position 0 and the caller's
        // headers follow it.
        addHeaderView(header);

        // footer的内容隐藏时外层高度为0(直接隐藏列表项仍会占位)
        mFooterLayout = new LinearLayout(context);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding * 2, 0, padding * 2);
        mFooterView.setVisibility(GONE);
        mFooterLayout.addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Tapping the footer takes the same path as scrolling to the bottom, with the same guards.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag means the footer is added only on the first setAdapter, not again on later
        // calls.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterLayout);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hides only the text; the pull gesture itself is blocked by mEnablePullRefresh in
        // onTouchEvent.
        mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Clears any loading state left over, so the next trigger can reach onLoadMore.
            mPullLoading = false;
            mFooterView.setText("查看更多");
            mFooterView.setVisibility(VISIBLE);
        } else {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * 结束刷新，刷新头收回
     */
    public void stopRefresh() {
        // Does nothing when no refresh is running, so extra calls are harmless.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            // mPullRefreshing is already false here, so the header animates all the way back to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新：" + time);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of calling super, which keeps this view as the list's real
        // listener.
        mScrollListener = l;
    }

    private int getVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Negative heights become 0, so pushing up by 30px from a height of 20px gives 0.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!mPullRefreshing) {
            // The hint flips once the height passes mHeaderHeight, and while a refresh runs it
            // keeps the refreshing text.
            mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list pinned to the top so the growing header stays in view.
        setSelection(0);
    }

    /**
     * 刷新中停在刷新高度，否则收回到0
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // Nothing moves when the header is closed, or when a refresh runs and the header is at or
        // below the refresh height; if mHeaderHeight were 120px, a refreshing header at 200px
        // would animate back to 120 and an idle one to 0.
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        // Animates the y value from the current height to finalHeight; computeScroll reads each
        // step and applies it as the height.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void startLoadMore() {
        // Stops a second request while one is loading, and any request while loading is disabled.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the first event seen here is not ACTION_DOWN, this seeds mLastY so the first move
        // gives a delta of 0 rather than one measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header resizes only at the top of the list, and only when it is already open
                // (so pushing up shrinks it) or the finger moves down.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // The height grows at 1/1.8 of the finger's movement, so a 90px drag adds
                    // 50px.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                }
                break;
            // Any other action, such as up or cancel, ends the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only on a release past mHeaderHeight while none is running,
                    // so onRefresh fires once per refresh.
                    if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // Then the header snaps to the refresh height or to 0.
                    resetHeaderHeight();
                }
                break;
        }
        // The event still goes to ListView for normal scrolling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame sets the height and asks for another
        // frame.
        if (mScroller.computeScrollOffset()) {
            setVisibleHeight(mScroller.getCurrY());
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        // A plain OnScrollListener is not told when the header height changes.
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 有数据行且最后一项(footer)露出时加载更多
        if (mEnablePullLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // With the refresh header, one more header and the footer, totalItemCount must exceed
            // 3; startLoadMore's guard keeps repeated onScroll calls from firing onLoadMore again
            // until stopLoadMore.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 除滚动回调外，刷新头高度变化时也回调onSmoothScrolling
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }
}

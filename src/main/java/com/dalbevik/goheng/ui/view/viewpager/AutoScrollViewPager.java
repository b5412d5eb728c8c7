/*
 * ViewPager that moves one page forward every interval milliseconds while auto-scroll is on,
 * driven by a Handler that reposts scrollTask after each step. startAutoScroll and stopAutoScroll
 * flip the isAutoScroll flag and add or remove the pending callback; a new interval applies from
 * the next post. At the last page it either stays put (NONE) or jumps back to page 0 without
 * animation (CYCLE).
 */
package com.dalbevik.goheng.ui.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按 interval 定时翻到下一页的 ViewPager。
 * slideBorderMode：0 到最后一页不再翻，1 从最后一页回到第一页循环。
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    private long interval = 1500;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isAutoScroll = false;
    private final Handler handler = new Handler();
    /**
     * Reposts itself only while isAutoScroll is true, so stopAutoScroll ends the chain even if a
     * run is already in progress.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing any pending task first keeps repeated starts from running two chains at once.
        handler.removeCallbacks(scrollTask);
        isAutoScroll = true;
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nowhere to move; the task still reposts while auto-scroll
        // is on.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            // No smooth scroll, so the pager does not animate backwards across every page.
            setCurrentItem(0, false);
        }
    }
}

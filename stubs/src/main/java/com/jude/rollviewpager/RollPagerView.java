// Stand-in for RollViewPager's RollPagerView: not the real library.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

/** A banner: a ViewPager filling the view with the page dots along its bottom. No auto-play. */
public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private ColorPointHintView hintView;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) removeView(this.hintView);
        this.hintView = hintView;
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (pager.getAdapter() != null) pager.getAdapter().unregisterDataSetObserver(observer);
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(observer);
        initHint();
    }

    private void initHint() {
        if (hintView == null || pager.getAdapter() == null) return;
        hintView.initView(pager.getAdapter().getCount());
        hintView.setCurrent(pager.getCurrentItem());
    }
}

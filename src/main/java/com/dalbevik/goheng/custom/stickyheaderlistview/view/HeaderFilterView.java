/*
 * Inflates a layout that contains a FilterView, binds it, and adds the layout as a list header.
 * The title methods pass through to that FilterView, so they work only after getView has run.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;

/**
 * 列表中随内容滚动的筛选栏(假筛选栏)。它只显示标题，点击后由调用方滚动列表并展开吸顶的真筛选栏。
 */
public class HeaderFilterView extends AbsHeaderView<Object> {
    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    public HeaderFilterView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object o, ListView listView) {
        View view = mInflate.inflate(R.layout.stickyheader_header_filter_layout, listView, false);
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public FilterView getFilterView() {
        return fakeFilterView;
    }

    /**
     * position：0分类，1类型，2排序
     */
    public void setTvFilterTitle(int position, String title) {
        fakeFilterView.setTvFilterTitle(position, title);
    }

    public void resetFilterTitle() {
        // Also clears that FilterView's remembered selections, not only its titles.
        fakeFilterView.resetFilterTitle();
    }
}

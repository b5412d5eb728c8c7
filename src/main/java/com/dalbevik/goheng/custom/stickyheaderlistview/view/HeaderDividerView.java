/*
 * Adds a divider header: getView inflates the divider layout against the list without attaching
 * it, then registers it with addHeaderView.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dalbevik.goheng.R;

/**
 * 列表头部之间的分隔条。fillView传入的字符串不显示，非null即可。
 */
public class HeaderDividerView extends AbsHeaderView<String> {

    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String s, ListView listView) {
        View view = mInflate.inflate(R.layout.stickyheader_header_divider_layout, listView, false);
        listView.addHeaderView(view);
    }
}

/*
 * An ExpandableListView that measures its height to fit every row, while passing the incoming
 * width spec through unchanged.
 */
package com.dalbevik.goheng.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌套在ScrollView中使用的ExpandableListView：按全部内容的高度测量，不再自身滚动。
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context) {
        super(context);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度AT_MOST测量，列表会展开全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits. Only 30 bits are left for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * Lays out strings as clickable grey tags in stacked horizontal rows, starting a new row when the
 * next tag would overflow the available width. Each call to initViews removes all existing
 * children and rebuilds them; the List overload copies into an array and delegates to the array
 * version. Each tag's click reports that tag's index to the caller's OnItemClick, if one was
 * given.
 */
package com.dalbevik.goheng.ui.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索标签：按本控件宽度把标签排成多行，点击标签回调其序号
 */
public class SearchTipsGroupView extends LinearLayout {

    private Context context;

    public SearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initViews(String[] items, final OnItemClick onItemClick) {
        removeAllViews();
        // Before the first layout pass getWidth() is 0, so the screen width is used as the row
        // limit; calling this after layout makes rows fit this view's real width.
        int maxW = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // 8dp in pixels; used as each row's top margin, each tag's right margin and vertical
        // padding, and doubled for horizontal padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        int tempW = 0;
        for (int i = 0; i < items.length; i++) {
            TextView tag = new TextView(context);
            tag.setText(items[i]);
            tag.setTextColor(Color.rgb(80, 80, 80));
            tag.setBackgroundColor(Color.rgb(235, 235, 235));
            tag.setPadding(pad * 2, pad, pad * 2, pad);
            final int position = i;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(position);
                    }
                }
            });
            // UNSPECIFIED specs let the tag report its natural one-line width before it has a
            // parent.
            tag.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Width charged to the row includes the right margin. Example: maxW 1080 and two tags
            // of 400 already on the row (tempW 800); a 300-wide tag makes 1100 > 1080, so it
            // starts a new row. The tempW > 0 check keeps a tag wider than maxW on the current
            // empty row instead of opening another one.
            int w = tag.getMeasuredWidth() + pad;
            // 当前行放不下时换行
            if (row == null || (tempW + w > maxW && tempW > 0)) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLp.topMargin = pad;
                addView(row, rowLp);
                // Reset so the new row's running width counts only the tag about to be added.
                tempW = 0;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            row.addView(tag, lp);
            tempW += w;
        }
    }

    public void initViews(List<String> items, OnItemClick onItemClick) {
        String[] data = new String[items.size()];
        items.toArray(data);
        initViews(data, onItemClick);
    }
}

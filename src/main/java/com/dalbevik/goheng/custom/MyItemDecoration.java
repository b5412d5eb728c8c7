/*
 * Adds a thin solid divider to each item of a RecyclerView. getItemOffsets reserves dividerSize
 * pixels after every item, the last one included, and onDraw paints a rectangle of that size in
 * the reserved gap. Both methods branch on the same orientation value. Any value other than
 * VERTICAL is treated as horizontal.
 */
package com.dalbevik.goheng.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbevik.goheng.utils.AppUtils;

/**
 * RecyclerView分割线：纵向列表画在每项下方，横向列表画在每项右侧。
 * orientation取LinearLayoutManager.VERTICAL(1)或HORIZONTAL(0)。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerSize;
    private Paint paint;

    public MyItemDecoration(Context context, int orientation, int color) {
        this.orientation = orientation;
        // 0.5dp，至少1px
        this.dividerSize = Math.max(1, AppUtils.dip2px(context, 0.5f));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom inset is set, so items stack with a gap exactly one divider tall.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding bottomMargin places the line just past the item's margin, inside the gap
                // reserved below it. For a child ending at 300 with a margin of 10 and a 2 px
                // divider, the rectangle spans 310 to 312.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

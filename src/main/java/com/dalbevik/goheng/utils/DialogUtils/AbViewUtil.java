/*
 * Rescales views laid out against a 720 x 1280 pixel design to the current screen using one
 * uniform factor. scaleContentView walks the tree depth-first and calls scaleView on every group
 * and child, scaling text size, padding, positive width and height, and margins, then reapplying
 * the layout params. Each call scales the current values, so running it twice on the same tree
 * applies the factor twice.
 */
package com.dalbevik.goheng.utils.DialogUtils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按设计稿（720 x 1280 像素）缩放尺寸，使界面在不同分辨率下比例一致
 */
public class AbViewUtil {

    private static final float UI_WIDTH = 720f;
    private static final float UI_HEIGHT = 1280f;

    /**
     * 把设计稿上的像素值换算为当前屏幕的像素值
     */
    public static int scale(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float scaleWidth = dm.widthPixels / UI_WIDTH;
        float scaleHeight = dm.heightPixels / UI_HEIGHT;
        // The smaller axis ratio is used so content outgrows neither dimension: on 1080 x 1920
        // both ratios are 1.5 and 20 becomes 30; on 1080 x 2340 the ratios are 1.5 and about 1.83,
        // so 1.5 is used.
        return Math.round(value * Math.min(scaleWidth, scaleHeight));
    }

    /**
     * 缩放 contentView 及其所有子 View 的宽高、边距、内边距和文字大小
     */
    public static void scaleContentView(ViewGroup contentView) {
        // The group is scaled before its children, and nested groups are scaled only through the
        // recursive call, so each view is scaled once per call.
        scaleView(contentView);
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleContentView((ViewGroup) child);
            } else {
                scaleView(child);
            }
        }
    }

    private static void scaleView(View view) {
        Context context = view.getContext();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is already in pixels, so it is set back with COMPLEX_UNIT_PX to avoid a
            // second density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(context, textView.getTextSize()));
        }
        view.setPadding(scale(context, view.getPaddingLeft()), scale(context, view.getPaddingTop()),
                scale(context, view.getPaddingRight()), scale(context, view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left as
        // they are.
        if (params.width > 0) {
            params.width = scale(context, params.width);
        }
        if (params.height > 0) {
            params.height = scale(context, params.height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            mp.setMargins(scale(context, mp.leftMargin), scale(context, mp.topMargin),
                    scale(context, mp.rightMargin), scale(context, mp.bottomMargin));
        }
        // Setting the params again requests a new layout, so the changed sizes take effect.
        view.setLayoutParams(params);
    }
}

/*
 * Builds a plain Dialog in code with an optional title and message, a slot for extra views and a
 * set of buttons, and reports button taps by position. The constructor lays everything out once.
 * addExtView, setCancelable, show and dismiss then act on that same dialog. Each button dismisses
 * the dialog before calling the listener, and the ActionSheet style anchors the window to the
 * bottom of the screen.
 */
package com.dalbevik.goheng.ui.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提示框：标题、内容、可加入的自定义 View 和按钮。
 * 按钮序号：destructive 与 others 依次从 0 开始，取消键为 CANCELPOSITION(-1)。
 */
public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private Dialog dialog;
    private LinearLayout extContainer;
    private OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The padding is 16dp converted to pixels, for example 32 px on a screen with density 2.0.
        // The bottom edge gets half of it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            root.addView(tvTitle);
        }
        if (msg != null) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            tvMsg.setGravity(Gravity.CENTER);
            tvMsg.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(tvMsg);
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(extContainer);

        List<String> items = new ArrayList<String>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        // count includes the cancel button when there is one. One other button plus cancel gives
        // 2, which lays out side by side in Alert style. One destructive button, two others and
        // cancel give 4, which stack vertically.
        int count = items.size() + (cancel != null ? 1 : 0);
        // Alert 样式两个以内的按钮横排，其余竖排
        boolean horizontal = style == Style.Alert && count <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Cancel goes first (left) in a horizontal row but last (bottom) in a vertical stack, and
        // its position is always CANCELPOSITION. The listed items keep positions 0, 1, 2 and so
        // on, with the destructive ones first.
        if (cancel != null && horizontal) {
            buttons.addView(createButton(context, cancel, CANCELPOSITION), buttonParams(horizontal));
        }
        for (int i = 0; i < items.size(); i++) {
            buttons.addView(createButton(context, items.get(i), i), buttonParams(horizontal));
        }
        if (cancel != null && !horizontal) {
            buttons.addView(createButton(context, cancel, CANCELPOSITION), buttonParams(horizontal));
        }
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The dialog starts non-cancelable, so only a button can close it until
        // setCancelable(true) is called.
        dialog.setCancelable(false);
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private LinearLayout.LayoutParams buttonParams(boolean horizontal) {
        // Horizontal buttons get width 0 and weight 1, so they split the row equally. Vertical
        // buttons fill the width.
        return horizontal
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private Button createButton(Context context, String text, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }

    /**
     * 在内容下方加入自定义 View（如选择器）
     */
    public AlertView addExtView(View extView) {
        extContainer.addView(extView);
        return this;
    }

    /**
     * 可取消时点击外部或返回键关闭
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        // show and dismiss both check isShowing first, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

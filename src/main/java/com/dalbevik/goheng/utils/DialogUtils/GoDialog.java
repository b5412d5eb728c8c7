/*
 * Two-button dialog fragment set up by chained setters. The setters store the content view,
 * message and button listeners in fields, and onCreateView reads them while building the layout,
 * so they must be set before the dialog is shown. A custom content view takes the place of the
 * message, and a button with no listener is hidden. Either button dismisses the dialog and then
 * runs its listener, and show(FragmentActivity, String) shows it only while the activity has
 * window focus.
 */
package com.dalbevik.goheng.utils.DialogUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.utils.LogUtil;

/**
 * @desc: 封装的自己的dialog
 */

public class GoDialog extends DialogFragment implements View.OnClickListener {
    private View mContentView = null;
    RelativeLayout dialog_ll_view;
    private String title = "";
    private View.OnClickListener leftClickListener = null;
    private View.OnClickListener rightClickListener = null;
    private String message = "";
    /**
     * Applied to the message text only when zero or more; a negative value keeps the layout's own
     * gravity.
     */
    private int msgGravity;
    private String leftText;
    private String rightText;

    public GoDialog setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public GoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null listener hides this button, and null or empty text keeps the layout's label.
     */
    public GoDialog setLeftClickListener(View.OnClickListener clickListener, String text) {
        this.leftClickListener = clickListener;
        leftText = text;
        return this;
    }

    public GoDialog setRightClickListener(View.OnClickListener clickListener, String text) {
        this.rightClickListener = clickListener;
        rightText = text;
        return this;
    }

    public GoDialog setMessage(String message, int gravity) {
        this.message = message;
        msgGravity = gravity;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        //去掉对话框标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FrameLayout flContent = (FrameLayout) view.findViewById(R.id.dialog_content);
        Button leftBtn = (Button) view.findViewById(R.id.btn_cancel);
        leftBtn.setOnClickListener(this);
        Button rightBtn = (Button) view.findViewById(R.id.btn_confirm);
        rightBtn.setOnClickListener(this);
        if (mContentView != null) {
            flContent.addView(mContentView);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightBtn.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftBtn.setText(leftText);
        }
        // A content view takes precedence; the message gets a minimum height and a scrolling
        // movement method so long text scrolls inside it.
        if (mContentView == null && !TextUtils.isEmpty(message)) {
            View msgView = View.inflate(getActivity(), R.layout.redeem_hint_item, null);
            TextView tvMsg = (TextView) msgView.findViewById(R.id.tv_msg);
            tvMsg.setMinHeight(AbViewUtil.scale(getActivity(), 400.0F));
            tvMsg.setText(message);
            tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (msgGravity >= 0) {
                tvMsg.setGravity(msgGravity);
            }
            flContent.addView(msgView);
        }

        if (leftClickListener == null) leftBtn.setVisibility(View.GONE);
        if (rightClickListener == null) rightBtn.setVisibility(View.GONE);
        AbViewUtil.scaleContentView((ViewGroup) view);
        return view;
    }



    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_cancel) {
            // dismissAllowingStateLoss does not throw when the activity state is already saved;
            // the listener still runs afterwards with the clicked button.
            this.dismissAllowingStateLoss();
            if (leftClickListener != null) {
                this.leftClickListener.onClick(view);
            }

        } else if (i == R.id.btn_confirm) {
            this.dismissAllowingStateLoss();
            if (rightClickListener != null) {
                this.rightClickListener.onClick(view);
            }

        }
    }

    public void show(FragmentActivity fa, String tag) {
        // A null activity or one without window focus skips showing and only logs, so the caller
        // gets neither a dialog nor an error.
        if (fa != null && fa.hasWindowFocus()) {
            LogUtil.i(GoDialog.class.getSimpleName(), "显示BankDialog");
            this.show(fa.getSupportFragmentManager(), tag);
        } else {
            LogUtil.i(GoDialog.class.getSimpleName(), "不显示BankDialog");
        }
    }
}

/*
 * Popup that fills the screen width, wraps its height and shows the dialog_bluetooth layout with
 * the bottom-dialog animation and a translucent black backdrop. It takes focus, so it receives key
 * and touch input while shown.
 */
package com.dalbevik.goheng.custom.popu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalbevik.goheng.R;

public class BluetoothPopu extends PopupWindow{

    public BluetoothPopu(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no parent at inflate time, so the root's layout params are dropped and the
        // popup's size comes from the setWidth and setHeight calls below.
        @SuppressLint("InflateParams") View  view = inflater.inflate(R.layout.dialog_bluetooth, null);
        setContentView(view);
        // 设置宽度
        this.setWidth( ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        this.setFocusable(true);
        // 只有获取焦点的popwindow，才能执行滑动页面干涉

        // 设置popwindow动画
        this.setAnimationStyle(R.style.payBottomDialogAni);
        // 设置popwindow背景，这个在获取焦点的时候必须设置
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 0xb0000000 is ARGB black with alpha 0xb0, so content behind the popup shows through
        // darkened.
        this.setBackgroundDrawable(dw);

    }

}

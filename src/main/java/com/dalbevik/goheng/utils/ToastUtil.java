/*
 * Shows a short toast for any non-null message, including an empty one. A null message is logged
 * through LogUtil instead.
 */
package com.dalbevik.goheng.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 说明：自定义Toast
 */

public class ToastUtil {
    public static void show(Context context, String msg) {
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.d("ToastUtil中字符串为空");
        }
    }
}

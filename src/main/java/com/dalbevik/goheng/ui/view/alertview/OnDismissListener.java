package com.dalbevik.goheng.ui.view.alertview;

/**
 * AlertView 关闭回调，o 为关闭的 AlertView
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}

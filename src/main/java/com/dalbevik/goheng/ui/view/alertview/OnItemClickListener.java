package com.dalbevik.goheng.ui.view.alertview;

/**
 * AlertView 按钮点击回调：o 为被点的 AlertView，position 为按钮序号，取消键为 -1
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

/*
 * Plain holder that only wraps a row view. BaseRecyclerAdapter uses it for every item layout.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 不论什么子列表项都需要视图展示，将所有列表项放同一ViewHolder
 */

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Callback for item clicks and long clicks, receiving the parent, the clicked view, the bound item
 * and its position.
 */
package com.dalbevik.goheng.utils.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}

/*
 * Row holder for MyBaseAdapter that tags itself onto its row view and caches child lookups by id.
 */
package com.dalbevik.goheng.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * MyBaseAdapter 的通用 ViewHolder：保存在 convertView 的 tag 里，按 id 缓存找到的子控件
 */
public class ViewHolder {
    private View convertView;
    private SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View findViewById(int id) {
        View view = views.get(id);
        // Only views that are found are effectively cached: a null result is stored but reads back
        // as a miss, so an absent id is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}

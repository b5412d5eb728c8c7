/*
 * Base list adapter that holds a swappable data list and leaves row creation to subclasses through
 * getItemView. getView simply forwards to getItemView.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据由 setDataToAdapter 换入，子类在 getItemView 中自己创建每行
 */
public abstract class BaseBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater layoutInflater;
    private List<T> dataList = new ArrayList<T>();

    public BaseBaseAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored as given, not copied, and null is allowed, in which case getCount reports
     * 0. A list already on screen still needs notifyDataSetChanged to refresh.
     */
    public void setDataToAdapter(List<T> list) {
        dataList = list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}

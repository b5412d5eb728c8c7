/*
 * Generic list adapter that inflates one layout per row and passes a ViewHolder and the position
 * to the subclass's setData for filling. getView reuses recycled rows by reading the ViewHolder
 * that was stored in each row's tag.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用 layoutId 布局，子类在 setData 中按位置填充
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private List<T> datas;
    private Context mContext;
    private int layoutId;

    /**
     * @param list     数据源
     * @param context  上下文
     * @param layoutId 布局的id
     */
    public MyBaseAdapter(List<T> list, Context context, int layoutId) {
        this.datas = list;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against parent without being attached, then given a ViewHolder,
        // which tags itself onto the row. A recycled row must have come from this method, so that
        // its tag holds that ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    public abstract void setData(ViewHolder holder, int position);
}

/*
 * Feeds a grid with one text cell per course name; setClassList replaces the list and asks the
 * grid to redraw.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevik.goheng.R;

import java.util.List;

/**
 * 教练详情页的课程(技能)宫格，每格一个名称
 */
public class CoachClassAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setClassList is called; getCount then reports zero, so the grid shows nothing.
     */
    private List<String> classList;

    public CoachClassAdapter(Context context) {
        this.context = context;
    }

    public void setClassList(List<String> classList) {
        this.classList = classList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classList == null ? 0 : classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coach_class, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.coach_class_tv_name)).setText(classList.get(position));
        return convertView;
    }
}

/*
 * Feeds a grid of channel cells. A cell is inflated only when no recycled view is offered, and its
 * two child views are cached in a ViewHolder stored as the view's tag. On reuse, getView reads the
 * holder back from the tag and only rebinds the image resource and title of the ChannelEntity at
 * that position. The list is kept by reference, so changes to it show after notifyDataSetChanged.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;

import java.util.List;

/**
 * 频道宫格适配器：每格一个图标和频道名。getItem返回ChannelEntity。
 */
public class HeaderChannelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ChannelEntity> mList;

    public HeaderChannelAdapter(Context context, List<ChannelEntity> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The second argument, false, lets the inflated cell take layout params from the grid
        // without being attached to it here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stickyheader_item_channel, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelEntity entity = mList.get(position);
        // getImage is used as a drawable resource id, so it must name a real resource.
        holder.ivImage.setImageResource(entity.getImage());
        holder.tvTitle.setText(entity.getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
    }
}

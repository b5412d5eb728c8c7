/*
 * RecyclerView adapter for a venue's facilities. Each row binds the entry's name and an icon
 * loaded from NET_IMG_PATH plus the entry's image path. IconViewHolder looks up the icon and name
 * views once per created row, so binding only sets content.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Urls;
import com.dalbevik.goheng.model.bean.StudioBean;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

/**
 * 场馆设施横向列表：图标 + 名称
 */
public class StudioRecycleIconAdapter extends RecyclerView.Adapter<StudioRecycleIconAdapter.IconViewHolder> {
    private Context context;
    private List<StudioBean.FacilityInfoEntity> list;

    public StudioRecycleIconAdapter(Context context, List<StudioBean.FacilityInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_studio_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // Rows are recycled, so every bind resets both the text and the image for the new
        // position.
        StudioBean.FacilityInfoEntity entity = list.get(position);
        holder.name.setText(entity.getFacilityName());
        ImgLoadUtil.loadImg(context, Urls.NET_IMG_PATH + entity.getImgpath(), holder.icon);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the two child views, found once when the row is created.
     */
    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        IconViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.facility_iv_img);
            name = (TextView) itemView.findViewById(R.id.facility_tv_name);
        }
    }
}

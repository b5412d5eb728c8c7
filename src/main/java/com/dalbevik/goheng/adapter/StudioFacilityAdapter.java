/*
 * Shows a studio's equipment as a RecyclerView list of cards, each with a name and an image loaded
 * from the item's path. The list starts as null, which counts as zero items, until setEquipsList
 * supplies one and redraws all rows. getEquipsList returns that same reference. onCreateViewHolder
 * builds only StudioFacilityViewHolder cards, and onBindViewHolder fills those.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class StudioFacilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public StudioFacilityAdapter(Context context) {
        this.context = context;
    }

    private List<StudioDetailModel.StudioEquipsBean> equipsList;

    public List<StudioDetailModel.StudioEquipsBean> getEquipsList() {
        return equipsList;
    }

    public void setEquipsList(List<StudioDetailModel.StudioEquipsBean> equipsList) {
        this.equipsList = equipsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudioFacilityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_studio_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check lets the adapter keep the generic ViewHolder type. Because onCreateViewHolder
        // only builds this holder, the branch is always taken.
        if (holder instanceof StudioFacilityViewHolder) {
            StudioDetailModel.StudioEquipsBean bean = equipsList.get(position);
            ((StudioFacilityViewHolder) holder).facilityTvName.setText(bean.getName());
            // The image URL is a fixed base address plus the bean's path. The name text is set
            // before the image load starts.
            ImgLoadUtil.loadImg(context, "http://app.studio.example:9997/" + bean.getPath(), ((StudioFacilityViewHolder) holder).facilityIvImg);
        }
    }

    @Override
    public int getItemCount() {
        // Stays at zero until setEquipsList is given a non-null list.
        return equipsList == null ? 0 : equipsList.size();
    }

    static class StudioFacilityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.facility_iv_img)
        ImageView facilityIvImg;
        @BindView(R.id.facility_tv_name)
        TextView facilityTvName;

        public StudioFacilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

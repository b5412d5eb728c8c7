/*
 * Shows nearby coaches in a grid, where each cell has a circular avatar, a distance label, the
 * nickname and years of work. setModelList replaces the list and addModelList appends another
 * page, and both redraw every cell. A listener set with setClickListener receives the cell's
 * position through its tag. Cells in the last row get extra bottom padding.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.SportCoachModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SportCoachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SportCoachModel.InfoBean> modelList;
    private View.OnClickListener clickListener;
    /**
     * The "#.00" pattern always prints two decimals, so 2.5 km becomes "2.50".
     */
    private DecimalFormat df = new DecimalFormat("#.00");

    public SportCoachAdapter(Context context) {
        this.context = context;
    }

    public List<SportCoachModel.InfoBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<SportCoachModel.InfoBean> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setModelList, so that list must be non-null and must
     * support addAll.
     */
    public void addModelList(List<SportCoachModel.InfoBean> list) {
        this.modelList.addAll(list);
        notifyDataSetChanged();
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportCoachViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sport_coach, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (clickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }
        if (holder instanceof SportCoachViewHolder) {
            SportCoachModel.InfoBean bean = modelList.get(position);
            ImgLoadUtil.loadCircleImg(context, "http://app.sample.example:9997/" + bean.getImgpath(), ((SportCoachViewHolder) holder).sportCoachIvImg);

            double distance;

            // The distance arrives as a string in metres. Null or empty counts as 0; any other
            // text must parse as a number, or parseDouble throws NumberFormatException.
            if (TextUtils.isEmpty(bean.getDistance())){
                distance = 0;
            } else {
                distance = Double.parseDouble(bean.getDistance()) / 1000;
            }


            // Only distances above 1 km use the km label. "2500" gives 2.5 and shows "2.50km";
            // "800" and exactly "1000" give 1.0 or less and show the raw string, "800m" or
            // "1000m".
            if (distance > 1) {
                ((SportCoachViewHolder) holder).sportCoachTvDistance.setText(df.format(distance) + "km");
            } else {
                ((SportCoachViewHolder) holder).sportCoachTvDistance.setText((TextUtils.isEmpty(bean.getDistance()) ? "0" : bean.getDistance()) + "m");
            }

            ((SportCoachViewHolder) holder).sportCoachTvName.setText(bean.getNickName() + "");
            ((SportCoachViewHolder) holder).sportCoachTvYear.setText(bean.getWorkAge() + "年");

            // extra bottom padding for the items in the last grid row
            ((SportCoachViewHolder) holder).vContent.setPadding(0, 0, 0, 0);
            // Only the last three positions can qualify. Padding was just reset to 0, so a
            // recycled holder drops padding left over from an earlier position.
            if (position > modelList.size() - 4) {
                // With 7 items (7 % 3 = 1) only position 6 passes. With 8 items positions 6 and 7
                // pass. With 9 items this test never holds, and the else branch pads positions 6
                // to 8.
                if (modelList.size() - position <= modelList.size() % 3) {
                    ((SportCoachViewHolder) holder).vContent.setPadding(0, 0, 0, 100);
                } else if (modelList.size() % 3 == 0){
                    ((SportCoachViewHolder) holder).vContent.setPadding(0, 0, 0, 100);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    static class SportCoachViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sport_coach_iv_img)
        ImageView sportCoachIvImg;
        @BindView(R.id.sport_coach_tv_distance)
        TextView sportCoachTvDistance;
        @BindView(R.id.sport_coach_tv_name)
        TextView sportCoachTvName;
        @BindView(R.id.sport_coach_tv_time)
        TextView sportCoachTvYear;
        @BindView(R.id.vContent)
        View vContent;

        public SportCoachViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

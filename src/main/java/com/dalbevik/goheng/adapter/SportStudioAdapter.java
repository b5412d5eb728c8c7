/*
 * Shows sport studios in a RecyclerView list. Each row has a photo, distance with area, sales
 * count, a formatted consume amount, member price and name. setBeanList replaces the list and
 * addBeanList appends a page, and each redraws every row; getItem and getBeanList read the same
 * list. A listener from setClickListener gets the row's position through the item view's tag,
 * which a caller can pass to getItem.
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
import com.dalbevik.goheng.model.SportStudioModel;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class SportStudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SportStudioModel.InfoBean> beanList;
    private View.OnClickListener clickListener;

    public List<SportStudioModel.InfoBean> getBeanList() {
        return beanList;
    }

    /**
     * Reads straight from beanList, so the list must be set and the position must be in range.
     */
    public SportStudioModel.InfoBean getItem(int position) {
        return beanList.get(position);
    }

    public void setBeanList(List<SportStudioModel.InfoBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setBeanList, so that list must be non-null and must
     * accept addAll; the new rows appear after the full redraw.
     */
    public void addBeanList(List<SportStudioModel.InfoBean> list) {
        this.beanList.addAll(list);
        notifyDataSetChanged();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SportStudioAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportStudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sport_studio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a listener, neither the position tag nor a click handler is set on the row.
        if (clickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }
        if (holder instanceof SportStudioViewHolder) {
            SportStudioModel.InfoBean infoBean = beanList.get(position);
            // The photo URL is a fixed server prefix plus the bean's path, and
            // R.drawable.def_studio is passed for both trailing image arguments.
            ImgLoadUtil.loadImg(context, "http://app.sample.example:9997/" + infoBean.getPath(), ((SportStudioViewHolder) holder).sportStudioIvImg, R.drawable.def_studio, R.drawable.def_studio);

            double distance;

            // Only null counts as no distance. An empty or non-numeric string goes to parseDouble,
            // which throws NumberFormatException.
            if (infoBean.getDistance() == null) {
                distance = 0;
            } else {
                distance = Double.parseDouble(infoBean.getDistance()) / 1000;
            }

            // Unlike the coach grid, there is no rounding here. "1234" gives 1.234 and shows
            // "1.234km【area】", while "800" or "1000" stays in metres as "800m【area】".
            if (distance > 1) {
                ((SportStudioViewHolder) holder).sportStudioTvAddress.setText(distance + "km【" + infoBean.getAreaName() + "】");
            } else {
                ((SportStudioViewHolder) holder).sportStudioTvAddress.setText((infoBean.getDistance() == null ? "0" : infoBean.getDistance()) + "m【" + infoBean.getAreaName() + "】");
            }

            ((SportStudioViewHolder) holder).sportStudioTvCount.setText(infoBean.getSellCount() + "/人");
            ((SportStudioViewHolder) holder).sportStudioTvMoney.setText("¥" + ConvertUtil.format(infoBean.getConsumeMoney()));
            ((SportStudioViewHolder) holder).sportStudioTvPrice.setText(infoBean.getMemPrice());
            ((SportStudioViewHolder) holder).sportStudioTvName.setText(infoBean.getStudioName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list before setBeanList reads as empty, so the RecyclerView never binds against a
        // missing list.
        return beanList == null ? 0 : beanList.size();
    }

    static class SportStudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sport_studio_iv_img)
        ImageView sportStudioIvImg;
        @BindView(R.id.sport_studio_tv_name)
        TextView sportStudioTvName;
        @BindView(R.id.sport_studio_tv_address)
        TextView sportStudioTvAddress;
        @BindView(R.id.sport_studio_tv_count)
        TextView sportStudioTvCount;
        @BindView(R.id.sport_studio_tv_money)
        TextView sportStudioTvMoney;
        @BindView(R.id.sport_studio_tv_price)
        TextView sportStudioTvPrice;

        public SportStudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

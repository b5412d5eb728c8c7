/*
 * Lists classes in a RecyclerView with one row layout, filling six TextViews per row from a
 * ListBean and optionally reporting row taps. setModelList swaps the data and redraws, while
 * setItemClick installs the callback that onBindViewHolder attaches to each row as it is bound.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.ClassListModel;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassListModel.ListBean> modelList;

    /**
     * Rows already bound get the callback only when they are bound again, since the listener is
     * attached in onBindViewHolder.
     */
    public void setItemClick(onClassItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private onClassItemClick itemClick;

    public List<ClassListModel.ListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ClassListModel.ListBean> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (itemClick != null) {
            // The listener passes the position captured at bind time, so onclick receives the
            // index the row had when it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onclick(position);
                }
            });
        }

        // A null modelList gives zero rows, so this get is reached only after setModelList has
        // supplied a list.
        ClassListModel.ListBean bean = modelList.get(position);
        // The time field shows only the start time, the star field shows start and end joined by a
        // dash after a label, and price gets a currency prefix.
        if (holder instanceof ClassViewHolder) {
            ((ClassViewHolder) holder).classItemTvTime.setText(bean.getActiveStartTime());
            ((ClassViewHolder) holder).classItemTvName.setText(bean.getActiveName());
            ((ClassViewHolder) holder).classItemTvAddress.setText(bean.getActiveAddres());
            ((ClassViewHolder) holder).classItemTvStar.setText("开课时间： " + bean.getActiveStartTime() + " - " + bean.getActiveEndTime());
            ((ClassViewHolder) holder).classItemTvPrice.setText("￥ " + bean.getActivePrice());
            ((ClassViewHolder) holder).classItemTvStatus.setText(bean.getAvtiveStatus());
        }
    }


    @Override
    public int getItemCount() {
        // Null is treated as an empty list, so the adapter can be attached before data arrives.
        return modelList == null ? 0 : modelList.size();
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.class_item_tv_time)
        TextView classItemTvTime;
        @BindView(R.id.class_item_tv_name)
        TextView classItemTvName;
        @BindView(R.id.class_item_tv_address)
        TextView classItemTvAddress;
        @BindView(R.id.class_item_tv_star)
        TextView classItemTvStar;
        @BindView(R.id.class_item_tv_price)
        TextView classItemTvPrice;
        @BindView(R.id.class_item_tv_status)
        TextView classItemTvStatus;

        public ClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface onClassItemClick {
        void onclick(int position);
    }
}

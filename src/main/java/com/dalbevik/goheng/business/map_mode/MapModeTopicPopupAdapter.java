/*
 * Shows a list of topic types as rows, each with the type's name and an indicator that is visible
 * only on the row whose position equals the checked position. Row clicks are passed by position to
 * the registered click callback. setCheck and setDataList change that shared state and redraw
 * every row through notifyDataSetChanged.
 */
package com.dalbevik.goheng.business.map_mode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;

import java.util.List;

public class MapModeTopicPopupAdapter extends RecyclerView.Adapter<MapModeTopicPopupAdapter.TopicPopupHolder> {

    private Context context;
    private List<FilterEntity.TypesBean> dataList;
    /**
     * Index of the marked row. It is not checked against the list size, so a value outside the
     * range simply marks no row.
     */
    private int checkPosition;
    private onClassItemClick itemClick;

    public void setItemClick(onClassItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public List<FilterEntity.TypesBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<FilterEntity.TypesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public interface onClassItemClick {
        void onclick(int position);
    }

    public MapModeTopicPopupAdapter(Context context, List<FilterEntity.TypesBean> dataList, int checkPosition) {
        this.context = context;
        this.dataList = dataList;
        this.checkPosition = checkPosition;
    }

    @Override
    public TopicPopupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicPopupHolder(LayoutInflater.from(context).inflate(R.layout.adapter_map_mode_topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicPopupHolder holder, final int position) {
        // A listener is attached only if a callback was already set when the row is bound. Rows
        // bound before setItemClick get no listener until they are bound again.
        if(itemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was last bound.
                    itemClick.onclick(position);
                }
            });
        }

        // Both branches are needed because holders are recycled. Without the GONE branch, a reused
        // row would keep the visible indicator of the row it showed before.
        if(position == checkPosition){
            holder.topicIndicator.setVisibility(View.VISIBLE);
        }else {
            holder.topicIndicator.setVisibility(View.GONE);
        }
        holder.topicName.setText(dataList.get(position).getTypeName());
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setCheck(int position) {
        this.checkPosition = position;
        notifyDataSetChanged();
    }

    static class TopicPopupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_name)
        TextView topicName;
        @BindView(R.id.topic_indicator)
        View topicIndicator;

        TopicPopupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

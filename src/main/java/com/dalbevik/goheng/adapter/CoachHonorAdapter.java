/*
 * Lists honour texts in a RecyclerView, one row each; setHonorList replaces the list and refreshes
 * all rows.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevik.goheng.R;

import java.util.List;

/**
 * 教练详情页的荣誉列表，每行一条
 */
public class CoachHonorAdapter extends RecyclerView.Adapter<CoachHonorAdapter.HonorViewHolder> {

    /**
     * Null until setHonorList is called; getItemCount treats that as zero rows, so
     * onBindViewHolder is not reached.
     */
    private List<String> honorList;

    public void setHonorList(List<String> honorList) {
        this.honorList = honorList;
        notifyDataSetChanged();
    }

    @Override
    public HonorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HonorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coach_honor, parent, false));
    }

    @Override
    public void onBindViewHolder(HonorViewHolder holder, int position) {
        holder.tvContent.setText(honorList.get(position));
    }

    @Override
    public int getItemCount() {
        return honorList == null ? 0 : honorList.size();
    }

    /**
     * Caches the text view so rebinding a recycled row skips findViewById.
     */
    static class HonorViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        HonorViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.coach_honor_tv_content);
        }
    }
}

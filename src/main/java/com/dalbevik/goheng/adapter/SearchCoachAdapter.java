/*
 * Shows coach search results as rows of avatar plus nickname in a RecyclerView. Callers push a
 * list with setBeanList, which redraws every row; onCreateViewHolder inflates
 * adapter_search_coach, and onBindViewHolder fills it from the bean at that position. An optional
 * shared click listener receives the row's position through the item view's tag.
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
import com.dalbevik.goheng.model.SearchModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class SearchCoachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchModel.CoachInfoBean> beanList;
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<SearchModel.CoachInfoBean> getBeanList() {
        return beanList;
    }


    /**
     * Keeps the caller's list by reference and redraws all rows; passing null empties the view
     * because getItemCount then reports zero.
     */
    public void setBeanList(List<SearchModel.CoachInfoBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public SearchCoachAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchCoachViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_coach, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The handler is attached only when a listener was set, and the tag holds the Integer
        // position so one listener can fetch the bean with getBeanList().get(position).
        if (onClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }
        if (holder instanceof SearchCoachViewHolder) {
            SearchModel.CoachInfoBean bean = beanList.get(position);
            ((SearchCoachViewHolder) holder).searchCoachTvName.setText(bean.getNickName());
            // The avatar URL is a fixed server prefix joined with the bean's image path.
            ImgLoadUtil.loadImg(context, "http://app.sample.example:9997/" + bean.getImgpath(),((SearchCoachViewHolder) holder).searchCoachIvAvatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list before setBeanList counts as empty, which also keeps onBindViewHolder from
        // being asked to read from it.
        return beanList == null ? 0 : beanList.size();
    }

    static class SearchCoachViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_coach_iv_avatar)
        ImageView searchCoachIvAvatar;
        @BindView(R.id.search_coach_tv_name)
        TextView searchCoachTvName;

        public SearchCoachViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

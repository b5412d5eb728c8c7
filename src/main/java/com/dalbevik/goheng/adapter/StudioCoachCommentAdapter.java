/*
 * Lists studio grade comments through a ListView-style BaseAdapter. Each row shows a header image,
 * a nickname, a date, the score as both a rating bar and text, and the comment content. Rows are
 * recycled: getView inflates a row and builds its ViewHolder only when no old view is passed in,
 * and keeps the holder as the view's tag for later reuse. setCommentList swaps the backing list,
 * which may be null, and asks the list view to redraw.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class StudioCoachCommentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    public StudioCoachCommentAdapter(Context context, List<StudioDetailModel.StudioGradeScoreBean> commentList) {
        this.context = context;
        this.commentList = commentList;
        inflater = LayoutInflater.from(BaseApplication.appInstance);
    }

    private List<StudioDetailModel.StudioGradeScoreBean> commentList;

    public void setCommentList(List<StudioDetailModel.StudioGradeScoreBean> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly with no null check, so callers must pass a position below
        // getCount.
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. The new holder is stored as the tag
        // so that later calls can skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_studio_coach_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImgLoadUtil.loadCircleImg(context, "", holder.mScIvHeader);
        StudioDetailModel.StudioGradeScoreBean studioGradeScoreBean = commentList.get(position);
        // Appending "" turns each value into text, and turns a null name, date or content into
        // "null" instead of failing.
        holder.mScTvName.setText(studioGradeScoreBean.getNickName() + "");
        holder.mScTvDate.setText(studioGradeScoreBean.getCDate() + "");
        holder.mScRatingRank.setRating((float) studioGradeScoreBean.getGradeScore());
        holder.mScTvScore.setText(studioGradeScoreBean.getGradeScore() + "");
        holder.mScTvContent.setText(studioGradeScoreBean.getContent() + "");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.sc_iv_header)
        ImageView mScIvHeader;
        @BindView(R.id.sc_tv_name)
        TextView mScTvName;
        @BindView(R.id.sc_tv_date)
        TextView mScTvDate;
        @BindView(R.id.sc_rating_rank)
        RatingBar mScRatingRank;
        @BindView(R.id.sc_tv_score)
        TextView mScTvScore;
        @BindView(R.id.sc_tv_content)
        TextView mScTvContent;

        /**
         * The view passed in must be the row's root, which contains all six ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a studio's coaches as a RecyclerView list, one card per coach with a photo, a nickname, up
 * to two skill tags and a grade shown in a rating bar. The coach list is held by reference and may
 * be null, which counts as empty. setCoachList swaps the list and redraws every row.
 * onCreateViewHolder inflates cards. onBindViewHolder fills them and also sets the card's right
 * margin so that only the last card has one.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class StudioCoachAdapter extends RecyclerView.Adapter<StudioCoachAdapter.StudioFacilityViewHolder> {

    private Context context;

    private List<StudioDetailModel.CoachsBean> coachList;

    public StudioCoachAdapter(Context context, List<StudioDetailModel.CoachsBean> coachList) {
        this.context = context;
        this.coachList = coachList;
    }

    public void setCoachList(List<StudioDetailModel.CoachsBean> coachList) {
        this.coachList = coachList;
        notifyDataSetChanged();
    }

    @Override
    public StudioFacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudioFacilityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_studio_coach, parent, false));
    }

    @Override
    public void onBindViewHolder(StudioFacilityViewHolder holder, int position) {
        StudioDetailModel.CoachsBean coachBean = coachList.get(position);
        // The photo URL is a fixed base address followed by the coach's image path, loaded
        // straight into the card's image view.
        ImgLoadUtil.loadImg(context, "http://app.studio.example:9997/" + coachBean.getImgpath(), holder.mScIvImg);
        // Appending "" makes the text "null" for a null nickname instead of failing.
        holder.mScTvName.setText(coachBean.getNickName() + "");
        List<String> skills = coachBean.getSkills();
        // Tag2 is hidden first so that a recycled card that once showed two skills does not keep
        // its old second tag. With skills [yoga, pilates, boxing], both tags show and the third
        // skill is dropped. With [yoga], only tag1 shows.
        if (skills != null && skills.size() > 0) {
            holder.mScTvTag1.setVisibility(View.VISIBLE);
            holder.mScTvTag2.setVisibility(View.GONE);
            holder.mScTvTag1.setText(skills.get(0));
            if (skills.size() > 1) {
                holder.mScTvTag2.setVisibility(View.VISIBLE);
                holder.mScTvTag2.setText(skills.get(1));
            }
        } else {
            holder.mScTvTag1.setVisibility(View.GONE);
            holder.mScTvTag2.setVisibility(View.GONE);
        }
        holder.mScRatingRank.setRating((float) coachBean.getCoachGrade());

        //最后一个右边距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Recycled cards keep their old layout params, so both branches set the margin. With 4
        // coaches, position 3 copies its left margin to the right side and positions 0 to 2 get 0.
        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = layoutParams.leftMargin;
        } else {
            layoutParams.rightMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before data is supplied.
        return coachList == null ? 0 : coachList.size();
    }

    static class StudioFacilityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sc_iv_img)
        ImageView mScIvImg;
        @BindView(R.id.sc_tv_name)
        TextView mScTvName;
        @BindView(R.id.sc_tv_tag1)
        TextView mScTvTag1;
        @BindView(R.id.sc_tv_tag2)
        TextView mScTvTag2;
        @BindView(R.id.sc_rating_rank)
        RatingBar mScRatingRank;

        /**
         * Holds the same view as the inherited itemView field, which this declaration hides inside
         * the holder.
         */
        View itemView;

        public StudioFacilityViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the five @BindView fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }


}

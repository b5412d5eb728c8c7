/*
 * Shows group lessons in a RecyclerView using one row layout. onBindViewHolder cuts each bean's
 * creation date into month, day and hour-minute parts for three TextViews and fills five more with
 * name, venue, sign-up count, coach and total price. setBeanList replaces the data and redraws all
 * rows.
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
import com.dalbevik.goheng.model.MissionModel;

import java.util.List;

public class GroupLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MissionModel.InfoBean> getBeanList() {
        return beanList;
    }

    /**
     * Replaces the list and redraws every row; a null list gives zero rows.
     */
    public void setBeanList(List<MissionModel.InfoBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    private List<MissionModel.InfoBean> beanList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GroupLessonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissionModel.InfoBean bean = beanList.get(position);
        if (holder instanceof GroupLessonHolder) {

            // createDate must contain a space, with the part before it split on '月' and the part
            // after on ':'. A value shaped 'A月B H:M:S' shows 'A月', 'B' and 'H:M'; a value missing
            // the space, '月' or ':' throws ArrayIndexOutOfBoundsException at the index reads, and
            // a null date throws NullPointerException.
            String[] date = bean.getCreateDate().split(" ");
            String[] year = date[0].split("月");//0表示年月，1表示几号

            String[] hour = date[1].split(":");//0表示时 1表示分
            ((GroupLessonHolder) holder).groupLessonTvMonth.setText(year[0] + "月");
            ((GroupLessonHolder) holder).groupLessonTvDay.setText(year[1] );
            ((GroupLessonHolder) holder).groupLessonTvHour.setText(hour[0] + ":" + hour[1]);
            ((GroupLessonHolder) holder).groupLessonTvName.setText(bean.getName());
            ((GroupLessonHolder) holder).groupLessonTvAddres.setText("场馆: " + bean.getAddr());
            ((GroupLessonHolder) holder).groupLessonTvPeople.setText("报名人数： " + bean.getAlreadyMan());
            ((GroupLessonHolder) holder).groupLessonTvCoach.setText("教练： " + bean.getCoachName());
            ((GroupLessonHolder) holder).groupLessonTvPrice.setText("￥" + bean.getTotalMoney());

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before setBeanList supplies data.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Only holder type this adapter creates, so the instanceof check in onBindViewHolder always
     * passes.
     */
    static class GroupLessonHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.group_lesson_tv_month)
        TextView groupLessonTvMonth;
        @BindView(R.id.group_lesson_tv_day)
        TextView groupLessonTvDay;
        @BindView(R.id.group_lesson_tv_hour)
        TextView groupLessonTvHour;
        @BindView(R.id.group_lesson_tv_name)
        TextView groupLessonTvName;
        @BindView(R.id.group_lesson_tv_addres)
        TextView groupLessonTvAddres;
        @BindView(R.id.group_lesson_tv_people)
        TextView groupLessonTvPeople;
        @BindView(R.id.group_lesson_tv_coach)
        TextView groupLessonTvCoach;
        @BindView(R.id.group_lesson_tv_price)
        TextView groupLessonTvPrice;

        public GroupLessonHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists a user's course cards in one ListView with two row kinds: class cards first, then league
 * cards. Positions below the class count map to class cards, and the rest map to league cards
 * shifted by that count. getCount refreshes both counts and getItemViewType and getView depend on
 * them, so getCount must run before rows are built, which ListView does. Tapping a class card or
 * its use button opens TakeOrderActivity with the coach id. Tapping a league card opens
 * GroupClassDetailActivity with the studio and league ids.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.CardBean;
import com.dalbevik.goheng.ui.activity.GroupClassDetailActivity;
import com.dalbevik.goheng.ui.activity.TakeOrderActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.List;

/**
 * @描述:课卡界面的listview适配器
 */
public class CourseCardAdapter extends BaseAdapter {
    /**
     * View type ids; ListView needs them to stay within 0 to getViewTypeCount() - 1.
     */
    final private int TYPE1 = 0;
    final private int TYPE2 = 1;
    /**
     * Sizes set in getCount and read by getItemViewType and getView; each starts at zero and is
     * updated only when its list is non-null and non-empty.
     */
    int classCount = 0,leagueCount=0;

    private Context context;
    private LayoutInflater layoutInflater;
    List<CardBean.LeagueCardEntity> leagueCard;
    List<CardBean.ClassCardEntity> classCard;

    private CardBean cardBean;

    public CourseCardAdapter(CardBean cardBean, Context context) {
        super();
        this.cardBean=cardBean;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        leagueCard = cardBean.getLeagueCard();
        classCard = cardBean.getClassCard();

    }

    @Override
    public int getCount() {
        // Example: 2 class cards and 3 league cards give 5 rows.
        if (classCard!=null&&classCard.size()>0) {
            classCount = classCard.size();
        }
        if (leagueCard!=null&&leagueCard.size()>0) {
            leagueCount=leagueCard.size();
        }
        return classCount + leagueCount;

    }

    @Override
    public Object getItem(int position) {
        // Rows are bound by index inside getView, so no item object is needed here.
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds make ListView keep separate recycle pools, so a reused view always has the
        // layout its type needs.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with 2 class cards, positions 0 and 1 are class rows and position 2 is the
        // first league row.
        if (position >= classCount) {
            return TYPE2;
        } else {
            return TYPE1;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        LogUtil.w("dev",position+"");
        // Because the recycle pools are split by type, a converted view's tag always matches the
        // holder type chosen here.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case TYPE1:
                    convertView = layoutInflater.inflate(R.layout.item_private_card, null);
                    holder1 = new ViewHolder1();
                    holder1.card = (RelativeLayout) convertView.findViewById(R.id.card);
                    holder1.coachName_tv = (TextView) convertView.findViewById(R.id.private_coachName_tv);
                    holder1.site_tv = (TextView) convertView.findViewById(R.id.private_site_tv);
                    holder1.count_tv = (TextView) convertView.findViewById(R.id.private_count_tv);
                    holder1.use_btn = (Button) convertView.findViewById(R.id.private_use_btn);
                    convertView.setTag(holder1);
                    break;
                case TYPE2:
                    convertView = layoutInflater.inflate(R.layout.item_group_card, null);
                    holder2 = new ViewHolder2();
                    holder2.G_card = (RelativeLayout) convertView.findViewById(R.id.g_card);
                    holder2.group_site_tv = (TextView) convertView.findViewById(R.id.group_site_tv);
                    holder2.group_name_tv = (TextView) convertView.findViewById(R.id.group_name_tv);
                    holder2.group_studio_tv = (TextView) convertView.findViewById(R.id.group_studio_tv);
                    convertView.setTag(holder2);
                    break;
            }

        } else {

            switch (getItemViewType(position)) {
                case TYPE1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }

        }
        switch (getItemViewType(position)) {
            case TYPE1:
                // Class rows index classCard directly, since they occupy positions 0 to classCount
                // - 1.
                holder1.coachName_tv.setText(classCard.get(position).getNickName());
                holder1.site_tv.setText(classCard.get(position).getStudioAddr());
                holder1.count_tv.setText(classCard.get(position).getHour()+"");
                // The button and the whole card open the same screen with the same coach id,
                // turned into a string for the extra.
                holder1.use_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, TakeOrderActivity.class);
                        intent.putExtra("COACH_ID", ""+classCard.get(position).getCoachId());
                        context.startActivity(intent);
                    }
                });
                holder1.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, TakeOrderActivity.class);
                        intent.putExtra("COACH_ID",""+classCard.get(position).getCoachId());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE2:
                // Subtracting classCount gives the league index; with 2 class cards, position 3
                // reads league card 1.
                holder2.group_site_tv.setText(leagueCard.get(position-classCount).getStudioAddr());
                holder2.group_name_tv.setText(leagueCard.get(position-classCount).getLeangueName());
                holder2.group_studio_tv.setText(leagueCard.get(position-classCount).getStudioName());
                holder2.G_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes display mode plus the studio and league ids of the tapped league
                        // card.
                        Intent intent=new Intent(context, GroupClassDetailActivity.class);
                        intent.putExtra("CARD_DETAIL_MODE",Constant.CARD_DETAIL_MODE_DISPLAY);
                        intent.putExtra("GROUP_STUDIO_ID", leagueCard.get(position-classCount).getStudioId());
                        intent.putExtra("GROUP_LEAGUE_ID", leagueCard.get(position - classCount).getLeagueId());
                        context.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Holder for a class-card row, stored as its tag.
     */
    private final class ViewHolder1 {
        RelativeLayout card;
        TextView coachName_tv, site_tv, count_tv;
        Button use_btn;

    }

    /**
     * Holder for a league-card row, stored as its tag.
     */
    private final class ViewHolder2 {
        TextView group_name_tv,
                group_site_tv,
                group_studio_tv;
        RelativeLayout G_card;

    }

}

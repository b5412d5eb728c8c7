/*
 * Lists a studio's group classes in an expandable list. Each LeagueTimeInfoEntity is one group
 * header showing its name, total price and an expand checkbox, and it has exactly one child panel
 * with the description, capacity, date, weekdays, time spans and hours. The weekday field is a
 * comma-separated list of day numbers, which getWeekFromInt turns into day names. The child's
 * appoint button opens GroupClassDetailActivity in buy mode, passing the first studio's id and the
 * league id at the clicked position, read from studioInfo and leagueTimeInfo, which only the
 * StudioBean constructor fills. The three constructors share the same setup of the class list, the
 * expansion flags and the inflater.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.StudioBean;
import com.dalbevik.goheng.ui.activity.GroupClassDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class StudioExpandAdapter extends BaseExpandableListAdapter{
    /**
     * Indexed by day number minus one, so day 1 maps to the first entry and day 7 to the last.
     */
    private String[] weekDaysName = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private String weekSpan;
    private String dateTime;
    private String workTimeSpan;
    private String restTimeSpan;
    private String maxMan;
    private String totalPrice;
    private String hour;
    private String leagueDesc;
    private String leangueName;

    private String studioName;
    private String studioAddr;

    private StudioBean studioBean;
    private List<StudioBean.LeagueTimeInfoEntity> list;
    private List<StudioBean.StudioInfoEntity> studioInfo;
    private List<StudioBean.LeagueTimeInfoEntity> leagueTimeInfo;

    private boolean isExpanded = false;

    /**
     * Every constructor fills this with one false for each class in the list.
     */
    private List<Boolean> listIsExpand = new ArrayList<Boolean>();

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Four group titles, paired by index with the four counters in group_checked.
     */
    private String[] group_title_arry =
            {
                    "舞蹈", "瑜伽", "搏击", "游泳"
            };
    private int[] group_checked = {0, 0, 0, 0};

    /**
     * Takes both the displayed list and the lists read by the appoint button from one StudioBean;
     * list and leagueTimeInfo are both read from getLeagueTimeInfo(), so the button looks up the
     * league at the position the user sees.
     */
    public StudioExpandAdapter(Context context, StudioBean studioBean) {
        this.studioBean = studioBean;
        this.list = studioBean.getLeagueTimeInfo();
        this.studioInfo = studioBean.getStudioInfo();
        this.leagueTimeInfo = studioBean.getLeagueTimeInfo();
        // The list must be non-null; its size fixes the number of expansion flags.
        for(int i = 0; i < list.size(); i ++){
            listIsExpand.add(false);
        }

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Builds the adapter from a bare class list, with no studio details.
     */
    public StudioExpandAdapter(Context context, List<StudioBean.LeagueTimeInfoEntity> list) {
        this.list = list;
        for(int i = 0; i < list.size(); i ++){
            listIsExpand.add(false);
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Works like the list-only constructor but also keeps the studio name and address.
     */
    public StudioExpandAdapter(Context context, List<StudioBean.LeagueTimeInfoEntity> list, String studioName, String studioAddr) {
        this.studioName = studioName;
        this.studioAddr = studioAddr;
        this.list = list;
        for(int i = 0; i < list.size(); i++ ){
            listIsExpand.add(false);
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list shows nothing instead of failing here.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "child";
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        if(view == null){
            view = layoutInflater.inflate(R.layout.studio_expand_parent, null);
            groupHolder = new GroupHolder();

            groupHolder.name_tv = (TextView) view.findViewById(R.id.studio_expand_parent_name);
            groupHolder.price_tv = (TextView) view.findViewById(R.id.studio_expand_parent_price);
            groupHolder.up_down = (CheckBox) view.findViewById(R.id.studio_expand_parent_up_down);

            view.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) view.getTag();
        }

        groupHolder.name_tv.setText(list.get(groupPosition).getLeangueName());
        // Appending "" turns the number into a String, so the CharSequence overload of setText is
        // used instead of the int resource-id overload.
        groupHolder.price_tv.setText(list.get(groupPosition).getTotalPrice() + "");
        groupHolder.up_down.setChecked(isExpanded);

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh child layout and binds it from the entity at groupPosition.
        View v = layoutInflater.inflate(R.layout.studio_expand_child, null);

        TextView sumary_tv = (TextView) v.findViewById(R.id.studio_expand_child_sumary);
        TextView count_tv = (TextView) v.findViewById(R.id.studio_expand_child_count);
        TextView date_tv = (TextView) v.findViewById(R.id.studio_expand_child_date);
        TextView week_tv = (TextView) v.findViewById(R.id.studio_expand_child_week);
        TextView time1_tv = (TextView) v.findViewById(R.id.studio_expand_child_time1);
        TextView time2_tv = (TextView) v.findViewById(R.id.studio_expand_child_time2);
        TextView total_tv = (TextView) v.findViewById(R.id.studio_expand_child_total);

        sumary_tv.setText(list.get(groupPosition).getLeagueDesc());
        // Same string conversion as the price, so the count and hours are shown as text and not
        // read as resource ids.
        count_tv.setText(list.get(groupPosition).getMaxMan()+"");
        date_tv.setText(list.get(groupPosition).getDateTime());
        week_tv.setText(getWeekFromInt(list.get(groupPosition).getWeekSpan()));
        time1_tv.setText(list.get(groupPosition).getWorkTimeSpan());
        time2_tv.setText(list.get(groupPosition).getRestTimeSpan());
        total_tv.setText(list.get(groupPosition).getHour()+"");

        Button appoint = (Button)v.findViewById(R.id.studio_expand_child_appoint);
        // groupPosition is final so that the listener can capture it; each button keeps the row it
        // was bound for.
        appoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GroupClassDetailActivity.class);
                intent.putExtra("CARD_DETAIL_MODE", Constant.CARD_DETAIL_MODE_BUY);
                // Always uses the first studio entry, so studioInfo must hold at least one item.
                intent.putExtra("GROUP_STUDIO_ID", studioInfo.get(0).getStudioId());
                intent.putExtra("GROUP_LEAGUE_ID", leagueTimeInfo.get(groupPosition).getLeagueId());
                context.startActivity(intent);

            }
        });

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports the adapter as non-empty even when getGroupCount() returns 0.
        return false;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    /**
     * Splits on ASCII commas, parses each part as a day number from 1 to 7, and joins the matching
     * names with a full-width comma; for example, "1,3,7" gives 周一，周三，周日. A number outside 1 to 7
     * throws ArrayIndexOutOfBoundsException, and a part with spaces or letters throws
     * NumberFormatException, because parseInt does not trim.
     */
    public String getWeekFromInt(String string){
        StringBuffer stringBuffer = new StringBuffer();
        String[] days = string.split(",");
        for(int i = 0; i < days.length; i++){
            int w = Integer.parseInt(days[i]);
            // The last name gets no separator, so the result has no trailing comma.
            if(i == days.length - 1){
                stringBuffer.append(weekDaysName[w - 1]);
            }else{
                stringBuffer.append(weekDaysName[w - 1] + "，");
            }
        }

        return stringBuffer.toString();
    }


    private class GroupHolder{
        TextView name_tv;
        TextView price_tv;
        CheckBox up_down;
    }
}

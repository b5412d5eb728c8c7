/*
 * Displays body-composition report items in an ExpandableListView. Each ReportBean is a group row,
 * and each group has exactly one child that holds a level bar, a bar chart and a suggestion text.
 * Group rows take their icon from a parallel name-to-drawable table and colour the result badge
 * from a fixed palette indexed by the bean. Child rows build a ReportItemData from the bean with
 * its boundaries rounded and pass it to FatResultView; two metric names get neither bar nor chart.
 * Both view methods reuse convertView through a holder kept in its tag.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.business.frag_data.frag_scale.ReportBean;
import com.dalbevik.goheng.custom.BleResultView.FatResultView;
import com.dalbevik.goheng.custom.BleResultView.ReportItemData;
import com.dalbevik.goheng.custom.chart.BarChart;
import com.dalbevik.goheng.custom.chart.BarChartInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ReportExAdapter extends BaseExpandableListAdapter {
    private ArrayList<ReportBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Parallel to iconIds: the name at index i selects the drawable at index i, so the two arrays
     * must keep the same length and order.
     */
    private String[] staticNames = {"体重","BMI","体脂率","基础代谢量","皮下脂肪率","骨量",
            "肌肉量","蛋白质","内脏脂肪等级","体水分","骨骼肌率","体年龄"};
    private int[] iconIds = {R.drawable.item1, R.drawable.item2, R.drawable.item3, R.drawable.item4,
            R.drawable.item5, R.drawable.item6, R.drawable.item7, R.drawable.item8, R.drawable.item9,
            R.drawable.item10, R.drawable.item11, R.drawable.item12};
    private ArrayList<BarChartInfo> charts=new ArrayList<>();
    /**
     * Badge fill colours; getResultBgColor must return 0 to 4, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int colorsResultTv[]={0xFFA6B9E0,0xFF9758A0,0xFF59B817,0xFFFFC028,0xFFFF0000};


    public ReportExAdapter(ArrayList<ReportBean> list, Context context){
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public ReportExAdapter(ArrayList<ReportBean> list,ArrayList<BarChartInfo> charts, Context context){
        this.list = list;
        this.charts=charts;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        // A null or empty list yields zero groups.
        return list!=null&&list.size()>0?list.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail panel.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's name, since the child row has no data object of its own.
        return list.get(groupPosition).getName();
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
        // Ids are plain positions, so they do not stay stable across data changes.
        return false;
    }


    /**
     * Scans staticNames with equals and returns the icon at the matching index. For example, "BMI"
     * at index 1 returns R.drawable.item2, while a name not in the table, or null, returns 0.
     */
    public int getIconId(String name) {
        for (int i = 0; i < staticNames.length; i++) {
            if (staticNames[i].equals(name)) {
                return iconIds[i];
            }
        }
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ex_rep_parent, null);
            groupHolder = new GroupHolder();
            groupHolder.icon = (ImageView) convertView.findViewById(R.id.re_ex_p_icon);
            groupHolder.name_tv = (TextView) convertView.findViewById(R.id.re_ex_p_name);
            groupHolder.value_tv = (TextView) convertView.findViewById(R.id.re_ex_p_value);
            groupHolder.result_tv= (TextView) convertView.findViewById(R.id.re_ex_p_result);
            groupHolder.up_down = (CheckBox) convertView.findViewById(R.id.re_ex_p_addsub);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
         ReportBean reportBean=list.get(groupPosition);
        groupHolder.icon.setImageResource(getIconId(reportBean.getName()));
        groupHolder.name_tv.setText(reportBean.getName());
        groupHolder.value_tv.setText(reportBean.getValue()+reportBean.getUnit());
        groupHolder.result_tv.setText(reportBean.getResult());
        // The result text view's background must be a GradientDrawable for this cast; its fill
        // colour is reset on every bind.
        GradientDrawable drawable= (GradientDrawable) groupHolder.result_tv.getBackground();
        drawable.setColor(colorsResultTv[reportBean.getResultBgColor()]);
        // Keeps the expand checkbox in step with the group's current expanded state.
        groupHolder.up_down.setChecked(isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ex_rep_child, null);
            childHolder = new ChildHolder();
            childHolder.fatBar = (FatResultView) convertView.findViewById(R.id.re_ex_child_bar);
            childHolder.suggestion_tv = (TextView) convertView.findViewById(R.id.re_ex_child_suggestion);
            childHolder.chart=(BarChart)convertView.findViewById(R.id.chart);
            convertView.findViewById(R.id.chart);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        ReportBean reportBean=list.get(groupPosition);
        // These two metrics hide both the level bar and the chart. The else branch makes both
        // visible again because a recycled child view may come from one of these hidden rows.
        if("基础代谢量".equals(reportBean.getName())||"体年龄".equals(reportBean.getName())){
            childHolder.chart.setVisibility(View.GONE);
            childHolder.fatBar.setVisibility(View.GONE);
        }else{
            ReportItemData itemData=new ReportItemData();
            itemData.barResId=reportBean.getBarResId();
            itemData.pointerResId=reportBean.getIndicatorResId();
            itemData.levelNames=reportBean.getLevStrs();
            // Rounds each boundary to one decimal, half up, and writes it back into the array
            // getBoundaries returned; for example, 1.25 becomes 1.3. new BigDecimal(double) works
            // from the exact binary value, so a value stored just below a tie rounds down.
            double[] boundaries=reportBean.getBoundaries();
            for(int i=0;i<boundaries.length;i++){
                BigDecimal bigDecimal=new BigDecimal(boundaries[i]);
                boundaries[i]=bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            itemData.boundaries= boundaries;
            itemData.valueType=ReportItemData.VALUE_TYPE_DOUBLE;
            itemData.level=reportBean.getLev();
            itemData.unit=reportBean.getUnit();
            childHolder.fatBar.setVisibility(View.VISIBLE);
            // The level bar is set up again from itemData on every bind, so a recycled view shows
            // the current group's levels.
            childHolder.fatBar.init(itemData);
            childHolder.chart.setVisibility(View.VISIBLE);

            // The chart draws the bean's own list of BarChartInfo entries.
            childHolder.chart.setInfos(reportBean.getListCharts());
            childHolder.chart.setOnClickListener(new BarChart.BarChartOnClickListener() {
                @Override
                public void onclick(int position) {

                }
            });
            childHolder.chart.setOnClickBarColor(Color.parseColor("#9abddd"));
        }

        // The suggestion is set for every group, including the two without bar and chart.
        childHolder.suggestion_tv.setText(reportBean.getDescribe());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }

    private class GroupHolder {
        ImageView icon;
        TextView name_tv;
        TextView value_tv;
        TextView result_tv;
        CheckBox up_down;
    }

    private class ChildHolder {
        FatResultView fatBar;
        TextView suggestion_tv;
        BarChart chart;
    }
}

package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ReportBean;
import com.dalbevik.goheng.custom.BleResultView.FatResultView;
import com.dalbevik.goheng.custom.BleResultView.ReportItemData;

import java.util.ArrayList;

public class ReportExAdapter extends BaseExpandableListAdapter{
    /**
     * staticNames and iconIds are parallel arrays: the name at index i uses the icon at index i.
     * Both hold 12 entries, so adding or reordering a name means doing the same to iconIds.
     */
    private String[] staticNames = {
            "体重", "BMI", "体脂率", "基础代谢量", "皮下脂肪率", "骨量", "肌肉量", "蛋白质", "内脏脂肪等级", "体水分", "骨骼肌率", "体年龄"
    };
    private int[] iconIds = {
            R.mipmap.item1,
            R.mipmap.item2,
            R.mipmap.item3,
            R.mipmap.item4,
            R.mipmap.item5,
            R.mipmap.item6,
            R.mipmap.item7,
            R.mipmap.item8,
            R.mipmap.item9,
            R.mipmap.item10,
            R.mipmap.item11,
            R.mipmap.item12
    };

    /**
     * Indexed by getResultBgColor(), which must return 0 to 4. Any other value throws
     * ArrayIndexOutOfBoundsException while binding the row.
     */
    private final int[] colorsResultTv = {0xffa6b9e0, 0xff9758a0, 0xff59b817, 0xffffc028,0xffff0000};

    private ArrayList<ReportBean> list;

    private Context context;
    private LayoutInflater layoutInflater;

    public ReportExAdapter(ArrayList<ReportBean> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getGroupCount() {
        // A null or empty list shows no groups, so the other methods are never asked for a
        // position.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    public int getChildrenCount(int groupPosition) {
        // Each report item has exactly one child: the detail panel with the bar and the suggestion
        // text.
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getName();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Matching uses String.equals on the exact name. A name not in staticNames returns 0 instead
     * of an icon resource.
     */
    public int getIconId(String name){
        for(int i = 0; i < staticNames.length; i++){
            if(staticNames[i].equals(name)){
                return iconIds[i];
            }
        }
        return 0;
    }
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder1 viewHolder1;
        // Rows are recycled. The holder is kept in the view tag so findViewById runs only once per
        // inflated row.
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_ex_rep_parent, null);
            viewHolder1 = new ViewHolder1();

            viewHolder1.icon            = (ImageView) view.findViewById(R.id.re_ex_p_icon);
            viewHolder1.name_tv         = (TextView) view.findViewById(R.id.re_ex_p_name);
            viewHolder1.value_tv        = (TextView) view.findViewById(R.id.re_ex_p_value);
            viewHolder1.result_tv       = (TextView) view.findViewById(R.id.re_ex_p_result);
            viewHolder1.up_down         = (CheckBox) view.findViewById(R.id.re_ex_p_addsub);

            view.setTag(viewHolder1);
        }else{
            viewHolder1 = (ViewHolder1) view.getTag();
        }

        ReportBean reportBean = list.get(groupPosition);
        viewHolder1.icon.setImageResource(getIconId(reportBean.getName()));
        viewHolder1.name_tv.setText(reportBean.getName());
        viewHolder1.value_tv.setText(reportBean.getValue()+reportBean.getUnit()); //value + unit
        viewHolder1.result_tv.setText(reportBean.getResult());
        // The result label's background must be a GradientDrawable (a shape drawable) in the
        // layout, or this cast throws ClassCastException.
        GradientDrawable bgResultTv = (GradientDrawable)viewHolder1.result_tv.getBackground();
        bgResultTv.setColor(colorsResultTv[reportBean.getResultBgColor()]);


        // Set on every bind so the arrow checkbox matches the group's state, even when the row was
        // recycled from a group in the other state.
        viewHolder1.up_down.setChecked(isExpanded);

        return view;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_ex_rep_child, null);
            // 布局与新版报告共用：隐藏新版的历史图表（旧版没有历史数据）
            view.findViewById(R.id.chart).setVisibility(View.GONE);
            viewHolder2 = new ViewHolder2();

            viewHolder2.fatBar = (FatResultView) view.findViewById(R.id.re_ex_child_bar);
            viewHolder2.suggestion_tv = (TextView) view.findViewById(R.id.re_ex_child_suggestion);

            view.setTag(viewHolder2);
        }else{
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        ReportBean reportBean = list.get(groupPosition);
        // These two items have no level bar. The else branch makes the bar VISIBLE again because a
        // recycled child view may still be hidden.
        if("基础代谢量".equals(reportBean.getName())||"体年龄".equals(reportBean.getName())){
            viewHolder2.fatBar.setVisibility(View.GONE);
        }else{
            ReportItemData reportItemData1 = new ReportItemData();
            reportItemData1.barResId = reportBean.getBarResId();
            reportItemData1.pointerResId = reportBean.getIndicatorResId();
            reportItemData1.levelNames = reportBean.getLevStrs();
            reportItemData1.boundaries = reportBean.getBoundaries();
            reportItemData1.valueType = 2;
            reportItemData1.level = reportBean.getLev();
            reportItemData1.unit = reportBean.getUnit();
            viewHolder2.fatBar.setVisibility(View.VISIBLE);
            viewHolder2.fatBar.init(reportItemData1);
        }

        viewHolder2.suggestion_tv.setText(reportBean.getDescribe());

        return view;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private class ViewHolder1{
        ImageView icon;
        TextView name_tv;
        TextView value_tv;
        TextView result_tv;
        CheckBox up_down;
    }

    private class ViewHolder2{
        FatResultView fatBar;
        TextView suggestion_tv;
    }
}

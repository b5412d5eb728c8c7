/*
 * Backs an expandable list of body-report rows, where each ReportBean becomes one group header
 * with exactly one child panel. The header shows an icon looked up by the bean's name, the value
 * joined to its unit, and a result label whose rounded background is tinted from a fixed color
 * table by the bean's color index. The child panel either hides the level bar or fills a
 * FatResultView from the bean's bar, pointer, level names, boundaries and level, and always shows
 * the bean's description text. Both kinds of view reuse recycled rows through holder objects
 * stored in the view tag.
 */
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
     * Parallel to iconIds: the name at index i selects the icon at the same index, so both arrays
     * must keep the same order and the same length of twelve.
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
     * Indexed by ReportBean.getResultBgColor(), which must stay within 0 to 4; any other value
     * throws ArrayIndexOutOfBoundsException in getGroupView.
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
        // A null list counts as zero groups, so the list shows nothing instead of failing here.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    public int getChildrenCount(int groupPosition) {
        // Every report row has exactly one child, the detail panel built in getChildView.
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
     * Searches staticNames linearly with exact string equality and returns the icon at the
     * matching index, or 0 when no name matches; for example, a bean named "BMI" gets iconIds[1].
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
        GroupHolder groupHolder;
        // The layout is inflated and its child views are looked up only for a fresh row; a
        // recycled row brings back its GroupHolder through the tag.
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_ex_rep_parent, null);
            groupHolder = new GroupHolder();

            groupHolder.icon            = (ImageView) view.findViewById(R.id.re_ex_p_icon);
            groupHolder.name_tv         = (TextView) view.findViewById(R.id.re_ex_p_name);
            groupHolder.value_tv        = (TextView) view.findViewById(R.id.re_ex_p_value);
            groupHolder.result_tv       = (TextView) view.findViewById(R.id.re_ex_p_result);
            groupHolder.up_down         = (CheckBox) view.findViewById(R.id.re_ex_p_addsub);

            view.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) view.getTag();
        }

        ReportBean reportBean = list.get(groupPosition);
        groupHolder.icon.setImageResource(getIconId(reportBean.getName()));
        groupHolder.name_tv.setText(reportBean.getName());
        groupHolder.value_tv.setText(reportBean.getValue()+reportBean.getUnit()); //value + unit
        groupHolder.result_tv.setText(reportBean.getResult());
        // The cast requires the result label's background to be a GradientDrawable, such as a
        // shape drawable; setColor then retints it for each row.
        GradientDrawable bgResultTv = (GradientDrawable)groupHolder.result_tv.getBackground();
        bgResultTv.setColor(colorsResultTv[reportBean.getResultBgColor()]);


        // Mirrors the group's expanded state on the checkbox, so a recycled header never keeps the
        // arrow state of another row.
        groupHolder.up_down.setChecked(isExpanded);

        return view;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_ex_rep_child, null);
            // 布局与新版报告共用：隐藏新版的历史图表（旧版没有历史数据）
            view.findViewById(R.id.chart).setVisibility(View.GONE);
            childHolder = new ChildHolder();

            childHolder.fatBar = (FatResultView) view.findViewById(R.id.re_ex_child_bar);
            childHolder.suggestion_tv = (TextView) view.findViewById(R.id.re_ex_child_suggestion);

            view.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) view.getTag();
        }
        ReportBean reportBean = list.get(groupPosition);
        // These two items have no level bar, so only their description text is shown.
        if("基础代谢量".equals(reportBean.getName())||"体年龄".equals(reportBean.getName())){
            childHolder.fatBar.setVisibility(View.GONE);
        }else{
            ReportItemData reportItemData = new ReportItemData();
            reportItemData.barResId = reportBean.getBarResId();
            reportItemData.pointerResId = reportBean.getIndicatorResId();
            reportItemData.levelNames = reportBean.getLevStrs();
            reportItemData.boundaries = reportBean.getBoundaries();
            reportItemData.valueType = ReportItemData.VALUE_TYPE_DOUBLE;
            reportItemData.level = reportBean.getLev();
            reportItemData.unit = reportBean.getUnit();
            // Visibility is set back explicitly because a recycled child view may come from one of
            // the two rows where the bar was hidden.
            childHolder.fatBar.setVisibility(View.VISIBLE);
            childHolder.fatBar.init(reportItemData);
        }

        childHolder.suggestion_tv.setText(reportBean.getDescribe());

        return view;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child panels are display-only, so taps on them are not handled as child selections.
        return false;
    }

    private class GroupHolder{
        ImageView icon;
        TextView name_tv;
        TextView value_tv;
        TextView result_tv;
        CheckBox up_down;
    }

    private class ChildHolder{
        FatResultView fatBar;
        TextView suggestion_tv;
    }
}

/*
 * Turns one day's booking windows into fourteen hourly cells, from 08:00 to 22:00, and keeps a
 * contiguous selection over them. setBeanList and setWeek rebuild the available flags from that
 * day's spans and clear the selection. getView draws each cell from available, selStart and
 * selEnd. A tap runs onCellClick, which calls select; select redraws and reports to the
 * onChooseTime listener.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.AppointmentTimeModel;

import java.util.List;

/**
 * 预约教练的时间格子：第i格是times[i]到times[i+1]的一个课时。
 * 某天可约的格子由availableTimeSpan决定并去掉unAvailableTimeSpan，两者都是"HH:mm-HH:mm"时段，
 * 多个时段用逗号分隔，如"08:00-12:00,14:00-22:00"。
 * 点击可约的格子选中它；再点另一格选中两格之间的连续时段(中间有不可约的则只选新点的一格)；
 * 点已选中的格子取消选择。每次变化回调choose(start, end)，选中的是start+1到end-1格，未选时为(-1, -1)。
 */
public class AppointmentAdapter extends BaseAdapter {

    public String[] times = {"08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00"};

    private Context context;
    private List<AppointmentTimeModel.InfoBean> beanList;
    private int week = 0;
    /**
     * One flag per cell, sized from times at construction; all are false until setBeanList
     * supplies data.
     */
    private boolean[] available = new boolean[times.length - 1];
    /**
     * Inclusive cell indexes; a selStart of -1 means nothing is selected.
     */
    private int selStart = -1, selEnd = -1;
    private onChooseTime chooseTime;

    public AppointmentAdapter(Context context) {
        this.context = context;
    }

    public void setChooseTime(onChooseTime chooseTime) {
        this.chooseTime = chooseTime;
    }

    public void setBeanList(List<AppointmentTimeModel.InfoBean> beanList) {
        this.beanList = beanList;
        // Re-applies the current day so the new data takes effect and any old selection is
        // dropped.
        setWeek(week);
    }

    /**
     * 切换到第week天(0开始)，清除已选时段
     */
    public void setWeek(int week) {
        this.week = week;
        AppointmentTimeModel.InfoBean bean = beanList != null && week < beanList.size() ? beanList.get(week) : null;
        for (int i = 0; i < available.length; i++) {
            // Worked example: available "08:00-12:00,14:00-22:00" and unavailable "09:30-10:00".
            // Cell 0 (08:00-09:00) fits the first span and misses 09:30-10:00, so it is available.
            // Cell 1 (09:00-10:00) overlaps it (570 < 600 and 600 > 540), so it is not. Cell 4
            // (12:00-13:00) fits neither span, so it is not.
            available[i] = bean != null && inSpans(bean.getAvailableTimeSpan(), i) && !overlapSpans(bean.getUnAvailableTimeSpan(), i);
        }
        select(-1, -1);
    }

    private void select(int start, int end) {
        selStart = start;
        selEnd = end;
        notifyDataSetChanged();
        if (chooseTime != null) {
            // Converts the inclusive selection to the exclusive bounds the listener expects:
            // selecting cells 2 to 3 reports (1, 4).
            chooseTime.choose(selStart < 0 ? -1 : selStart - 1, selStart < 0 ? -1 : selEnd + 1);
        }
    }

    /**
     * Example: with cell 2 selected, tapping 5 checks cells 2 to 5. It selects all four if each is
     * available, or only cell 5 if any is not.
     */
    private void onCellClick(int i) {
        if (selStart < 0) {
            select(i, i);
        } else if (i >= selStart && i <= selEnd) {
            select(-1, -1);
        } else {
            int from = Math.min(i, selStart), to = Math.max(i, selEnd);
            for (int j = from; j <= to; j++) {
                if (!available[j]) {
                    select(i, i);
                    return;
                }
            }
            select(from, to);
        }
    }

    private static int toMinutes(String time) {
        String[] hm = time.trim().split(":");
        // Minutes since midnight: "08:30" gives 510 and "8" gives 480. Text that is not a number
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(hm[0].trim()) * 60 + (hm.length > 1 ? Integer.parseInt(hm[1].trim()) : 0);
    }

    /**
     * 第i格是否整个落在某个时段内
     */
    private boolean inSpans(String spans, int i) {
        if (TextUtils.isEmpty(spans)) {
            return false;
        }
        for (String span : spans.split(",")) {
            // A piece that does not split into exactly a start and an end is ignored.
            String[] se = span.split("-");
            if (se.length == 2 && toMinutes(se[0]) <= toMinutes(times[i]) && toMinutes(se[1]) >= toMinutes(times[i + 1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 第i格是否与某个时段有重叠
     */
    private boolean overlapSpans(String spans, int i) {
        if (TextUtils.isEmpty(spans)) {
            return false;
        }
        for (String span : spans.split(",")) {
            String[] se = span.split("-");
            // The comparisons are strict, so a span that only touches a cell's edge does not block
            // it; for example, 09:00-10:00 leaves the 10:00-11:00 cell available.
            if (se.length == 2 && toMinutes(se[0]) < toMinutes(times[i + 1]) && toMinutes(se[1]) > toMinutes(times[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return times.length - 1;
    }

    @Override
    public Object getItem(int position) {
        return times[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_appointment_time, parent, false);
        }
        TextView tvTime = (TextView) convertView.findViewById(R.id.appointment_tv_item);
        tvTime.setText(times[position]);
        if (!available[position]) {
            // 不可约：灰色，不可点
            tvTime.setBackgroundColor(Color.parseColor("#f0f0f0"));
            tvTime.setTextColor(Color.parseColor("#bbbbbb"));
            // Views are recycled, so a cell that was clickable before must lose its old listener
            // and its clickable flag here.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        } else {
            boolean selected = position >= selStart && position <= selEnd;
            tvTime.setBackgroundColor(selected ? context.getResources().getColor(R.color.colorPrimary) : Color.WHITE);
            tvTime.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * start、end为不含的边界：选中的是第start+1到end-1格，未选时end为-1
     */
    public interface onChooseTime {
        void choose(int start, int end);
    }
}

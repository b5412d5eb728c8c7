/*
 * List adapter for appointment rows that fills each row's address text view with a fixed Chinese
 * prefix followed by the row position, ignoring the string stored at that position.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalbevik.goheng.R;

import java.util.List;

public class AppointmentAdaapter extends MyBaseAdapter<String> {
    private List<String> strings;

    /**
     * @param list     数据源
     * @param context  上下文
     * @param resId    布局的id
     */
    public AppointmentAdaapter(List<String> list, Context context, int resId) {
        super(list, context, resId);
        strings = list;
    }

    @Override
    public void setData(ViewHolder viewHolder, int i) {
        TextView test = (TextView) viewHolder.findViewById(R.id.appointment_address);
        // Example: the row at position 2 shows the prefix followed by "2".
        test.setText("这是第"+i);
    }
}

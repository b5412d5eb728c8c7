/*
 * Shows a date picker opened on a 1-based month and reports the picked day to a DateListener as a
 * Date at local midnight.
 */
package com.dalbevik.goheng.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 说明：对话框工具类
 */
public class DialogUtil {

    public interface DateListener {
        void onDate(Date date);
    }

    /**
     * 日期选择对话框
     *
     * @param month 默认月份，1-12
     */
    public static void showDateDialog(Context context, int year, int month, int day, final DateListener listener) {
        // The picker takes a 0-based month, hence the month - 1 in its arguments: a caller's 3
        // opens on the third month.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time and other fields, so the Date is midnight of the
                // picked day.
                calendar.clear();
                // The picker hands back a 0-based month, which is what Calendar.set expects.
                calendar.set(year, month, dayOfMonth);
                listener.onDate(calendar.getTime());
            }
        }, year, month - 1, day);
        dialog.show();
    }
}

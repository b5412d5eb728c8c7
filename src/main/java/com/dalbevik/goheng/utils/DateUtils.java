/*
 * Date helpers built on SimpleDateFormat and Calendar: formatting by pattern, Chinese weekday
 * names, and a seven-day run of dates from today. The list from dateToWeek can be fed to
 * week(List) and formatDate, which both return labels in the same order as their input.
 */
package com.dalbevik.goheng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 说明：日期工具类
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1; Calendar numbers Sunday as 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 按 pattern 格式化日期
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 当前日期和时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getDateAndTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 某天是星期几，如 "周一"
     */
    public static String getWeekOfDate(String year, String month, String day) {
        try {
            // Year, month and day are joined with no separator and read by the yyyyMMdd pattern.
            Date date = new SimpleDateFormat("yyyyMMdd").parse(year + month + day);
            return week(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable date yields an empty string instead of a weekday name.
        return "";
    }

    /**
     * 从今天起连续 7 天的日期
     */
    public static List<Date> dateToWeek() {
        List<Date> dates = new ArrayList<>();
        // Starts at the current moment, so every date keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(calendar.getTime());
            // Adding to DAY_OF_MONTH rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 每个日期对应的星期
     */
    public static List<String> week(List<Date> dates) {
        List<String> weeks = new ArrayList<>();
        for (Date date : dates) {
            weeks.add(week(date));
        }
        return weeks;
    }

    /**
     * 每个日期格式化为 MM.dd
     */
    public static List<String> formatDate(List<Date> dates) {
        List<String> formatDates = new ArrayList<>();
        for (Date date : dates) {
            formatDates.add(format(date, "MM.dd"));
        }
        return formatDates;
    }

    private static String week(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

/*
 * Formats timestamps as a date, a time or a Chinese relative phrase. Every path ends in a new
 * SimpleDateFormat in the default locale, so no formatter is shared between threads.
 */
package com.pelmebex.xchat_android_library.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(Date date) {
        return formatDate(date);
    }

    public static String formatDate(Date date) {
        return format(date.getTime(), "yyyy-MM-dd");
    }

    public static String formatTime(Date date) {
        return format(date.getTime(), "HH:mm");
    }

    /**
     * 刚刚、N分钟前、N小时前、N天前，一周以上为日期
     */
    public static String formatRelativeTime(Context context, Date date) {
        // Integer division floors each unit: a 90-minute gap gives 1小时前, and 6 days 23 hours gives
        // 6天前. A future date makes diff negative and returns 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 7 * DAY) return diff / DAY + "天前";
        return formatDate(date);
    }
}

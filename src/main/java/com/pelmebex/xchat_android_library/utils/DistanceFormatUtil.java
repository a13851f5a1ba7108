/*
 * Formats distances, money amounts and per-day prices as strings, plus a join that delegates to
 * StringUtils.
 */
package com.pelmebex.xchat_android_library.utils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class DistanceFormatUtil {

    /**
     * 距离（米），1公里以上显示km
     */
    public static String formatDistance(long distance) {
        if (distance < 1000) return distance + "m";
        // Locale.US keeps a dot as the decimal separator; 1234 m shows as 1.2km.
        return String.format(Locale.US, "%.1fkm", distance / 1000.0);
    }

    public static String format(long distance) {
        return formatDistance(distance);
    }

    public static String format(double amount) {
        // Up to two decimals and no trailing zeros: 2.0 gives "2", and 3.456 gives "3.46".
        return new DecimalFormat("0.##").format(amount);
    }

    /**
     * 每天的价格，保留两位小数
     */
    public static String formatPerDay(double money, int days) {
        // Divides as double, so 30 over 7 days gives "4.29", and 0 days gives "Infinity" rather
        // than an exception.
        return String.format(Locale.US, "%.2f", money / days);
    }

    public static String join(List<String> items, String separator) {
        return StringUtils.join(items, separator);
    }
}

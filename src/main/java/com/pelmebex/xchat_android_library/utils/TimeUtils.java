/*
 * Formats the current date as yyyy-MM-dd through DateFormatUtils.formatDate.
 */
package com.pelmebex.xchat_android_library.utils;

import java.util.Date;

public class TimeUtils {

    public static String getDateString() {
        return DateFormatUtils.format(new Date());
    }
}

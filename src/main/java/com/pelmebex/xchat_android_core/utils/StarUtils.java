/*
 * Maps a Date to a sign name, reading month and day in the device's default time zone.
 */
package com.pelmebex.xchat_android_core.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 星座：未设置的时间（0）返回 null
 */
public class StarUtils {
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String getConstellation(Date date) {
        if (date == null || date.getTime() == 0) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        // START_DAYS[m] is the first day of the sign that begins in month m; earlier days keep
        // STARS[m]. STARS has 13 entries so that December on or after the 22nd reaches index 12.
        // For example, Jan 10 gives STARS[0], Jan 25 gives STARS[1] and Dec 25 gives STARS[12].
        return calendar.get(Calendar.DAY_OF_MONTH) < START_DAYS[month] ? STARS[month] : STARS[month + 1];
    }
}

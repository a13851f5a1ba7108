/*
 * Shows values under 1000000 as plain digits, larger ones as truncated ten-thousands (1234567
 * gives 123万), and caps from 100000000.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.helper;

public class GiftValueFormat {

    public static String longToString(long value) {
        if (value < 1000000) {
            return String.valueOf(value);
        }
        if (value >= 100000000) {
            return "9999万+";
        }
        long i = value / 10000;

        return i + "万";
    }

}

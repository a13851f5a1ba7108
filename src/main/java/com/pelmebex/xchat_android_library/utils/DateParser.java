/*
 * Parses a trimmed string as a long and returns 0 for null, blank, non-numeric or overflowing
 * input, so " 42 " gives 42 and "4.2" gives 0; parse and parseLong are aliases.
 */
package com.pelmebex.xchat_android_library.utils;

/**
 * 字符串转long（uid、时间戳），无法解析时为0
 */
public class DateParser {

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parse(String value) {
        return toLong(value);
    }

    public static long parseLong(String value) {
        return toLong(value);
    }
}

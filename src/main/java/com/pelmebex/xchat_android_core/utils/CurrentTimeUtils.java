/*
 * The offset is 0 until initTime receives a positive time, so getCurrentTime starts out as plain
 * device time.
 */
package com.pelmebex.xchat_android_core.utils;

/**
 * 以服务器时间为准的当前时间：记下服务器时间与本机时间的差值
 */
public class CurrentTimeUtils {
    private static long offset;

    public static void initTime(long serverTime) {
        // Non-positive values keep the old offset. For example, a server time of 1000 with a
        // device time of 400 gives an offset of 600.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}

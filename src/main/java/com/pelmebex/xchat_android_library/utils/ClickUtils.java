/*
 * Debounces clicks with one static timestamp shared by all callers.
 */
package com.pelmebex.xchat_android_library.utils;

import android.os.SystemClock;

/**
 * 防重复点击：距上次点击不足interval毫秒时返回true
 */
public class ClickUtils {

    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Each call records its time, even a rejected one: with interval 500, clicks at 1000 and
        // 1300 ms report false, then true. The first call compares against 0, so it counts as fast
        // only if less than the interval has passed since boot.
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick(long interval) {
        return isFastDoubleClick(interval);
    }
}

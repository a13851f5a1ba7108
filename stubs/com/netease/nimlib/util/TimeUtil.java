// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.util;

public class TimeUtil {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

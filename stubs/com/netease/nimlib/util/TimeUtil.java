// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.util;

import android.os.SystemClock;

/** Wall time read off the device's elapsed-time clock (so call times follow that clock). */
public class TimeUtil {
    private static final long BOOT = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    public static long currentTimeMillis() {
        return BOOT + SystemClock.elapsedRealtime();
    }
}

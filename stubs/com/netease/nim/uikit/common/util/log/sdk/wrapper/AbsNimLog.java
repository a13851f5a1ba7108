// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

import com.netease.nim.uikit.common.util.log.sdk.LogBase;

public abstract class AbsNimLog {
    static LogBase log;

    private static void write(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
        if (log != null) log.write(priority, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, "NimLog", msg);
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.log.impl.core;

import android.util.Log;

public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

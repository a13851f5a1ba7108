/*
 * Sends messages to Android's log: print at debug level, log at info level.
 */
package com.pelmebex.xchat_android_library.utils.log;

import android.util.Log;

public class LogUtil {

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

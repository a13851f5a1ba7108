/*
 * Thin Log wrapper. String.valueOf turns a null message into the text "null", and d always logs
 * under the fixed tag.
 */
package com.pelmebex.xchat_android_core.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "xchat";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

/*
 * Logs at info, warn or error level. A String tag is used as is, and any other object gives its
 * class's simple name, so passing a Logger instance tags the line "Logger".
 */
package com.pelmebex.xchat_android_library.utils.log;

import android.util.Log;

/**
 * 日志，tag可传对象，取其类名
 */
public class Logger {

    public static void info(Object tag, String msg) {
        Log.i(tagOf(tag), msg);
    }

    public static void warn(Object tag, String msg) {
        Log.w(tagOf(tag), msg);
    }

    public static void error(Object tag, String msg) {
        Log.e(tagOf(tag), msg);
    }

    private static String tagOf(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}

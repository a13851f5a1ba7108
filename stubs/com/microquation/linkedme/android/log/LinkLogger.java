// Stand-in for LinkedME's logger.
package com.microquation.linkedme.android.log;

import android.util.Log;

public class LinkLogger {
    private static final String TAG = "LinkedME";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Exception e) {
        Log.w(TAG, e);
    }
}

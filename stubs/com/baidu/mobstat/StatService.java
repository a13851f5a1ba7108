// Stand-in for Baidu Mobile Statistics' StatService: events go to logcat only (no statistics service here).
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    /**
     * setAppKey, setAppChannel, setSessionTimeOut, setAuthorizedState and start ignore their
     * arguments, so unlike the Baidu Mobile Statistics SDK no key, channel, session timeout or
     * consent setting takes effect.
     */
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean withDeviceInfo) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(Context context, String name) {
        Log.d(TAG, "page start " + name);
    }

    public static void onPageEnd(Context context, String name) {
        Log.d(TAG, "page end " + name);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, "event " + event + " " + label);
    }

    public static void onEvent(Context context, String event, String label, int count, Map<String, String> attributes) {
        Log.d(TAG, "event " + event + " " + label + " x" + count + " " + attributes);
    }

    public static void onEventStart(Context context, String event, String label) {
        Log.d(TAG, "event start " + event + " " + label);
    }

    public static void onEventEnd(Context context, String event, String label) {
        Log.d(TAG, "event end " + event + " " + label);
    }

    public static void onEventEnd(Context context, String event, String label, Map<String, String> attributes) {
        Log.d(TAG, "event end " + event + " " + label + " " + attributes);
    }
}

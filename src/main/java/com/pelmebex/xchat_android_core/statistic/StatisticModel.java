/*
 * Forwards analytics calls (custom events, timed events, page views, activity pause and resume,
 * and start) to StatService, but only while a process-wide switch set through setEnable is on. The
 * switch is a static field shared by every instance and starts false, so no call reaches
 * StatService until setEnable(true) has run. Each forwarding method checks the switch first and
 * returns at once when it is off.
 */
package com.pelmebex.xchat_android_core.statistic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.baidu.mobstat.StatService;

import java.util.Map;

@Keep
public class StatisticModel {
    /**
     * Static, so one setEnable call turns reporting on or off for every instance at once; if it
     * flips between a start call and its matching end call, only one of the pair is sent.
     */
    private static boolean enable;
    public static void setEnable(boolean _enable) {
        enable = _enable;
    }

    void onEvent(Context context, String event, String label, Map<String, String> dict) {
        if (!enable) {
            return;
        }
        // With attributes, the overload that takes a count is used and the event is recorded once
        // per call; without them, the plain event and label form is sent.
        if (dict != null) {
            StatService.onEvent(context, event, label, 1, dict);
        } else {
            StatService.onEvent(context, event, label);
        }
    }

    void onEventEnd(Context context, String event, String label, Map<String, String> dict) {
        if (!enable) {
            return;
        }
        StatService.onEventEnd(context, event, label, dict);
    }

    void onEventStart(Context context, String event, String label) {
        if (!enable) {
            return;
        }
        StatService.onEventStart(context, event, label);
    }

    void onPageEnd(Context context, String name) {
        if (!enable) {
            return;
        }
        StatService.onPageEnd(context, name);
    }

    void onPageStart(Context context, String name) {
        if (!enable) {
            return;
        }
        StatService.onPageStart(context, name);
    }

    void onPause(Activity context) {
        if (!enable) {
            return;
        }
        StatService.onPause(context);
    }

    void onResume(Activity context) {
        if (!enable) {
            return;
        }
        StatService.onResume(context);
    }

    void onStart(Context context) {
        if (!enable) {
            return;
        }
        StatService.start(context);
    }
}

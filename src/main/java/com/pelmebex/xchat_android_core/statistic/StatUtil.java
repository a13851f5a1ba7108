/*
 * Gates calls to Baidu Mobile Stats: each event method returns immediately until setEnable(true)
 * has been called, then forwards the id and label with the application context from BasicConfig.
 */
package com.pelmebex.xchat_android_core.statistic;

import com.baidu.mobstat.StatService;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

public class StatUtil {
    /**
     * Static and false by default, so every event is dropped until enabled, process-wide.
     */
    private static boolean enable;

    public static void onEvent(String id, String label) {
        if (!enable) return;
        BasicConfig config = BasicConfig.INSTANCE;
        StatService.onEvent(config.getAppContext(), id, label);
    }

    public static void onEventStart(String id, String label) {
        if (!enable) return;

        BasicConfig config = BasicConfig.INSTANCE;
        StatService.onEventStart(config.getAppContext(), id, label);
    }

    public static void onEventEnd(String id, String label) {
        if (!enable) return;
        BasicConfig config = BasicConfig.INSTANCE;
        StatService.onEventEnd(config.getAppContext(), id, label);

    }

    public static void setEnable(boolean enable) {
        StatUtil.enable = enable;
    }
}

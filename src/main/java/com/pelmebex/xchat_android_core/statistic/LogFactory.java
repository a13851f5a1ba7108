/*
 * Builds a LogWrapper pre-filled with the common level, topic and event-id entries.
 */
package com.pelmebex.xchat_android_core.statistic;

import com.pelmebex.xchat_android_core.statistic.protocol.LogProtocol.CommonKey;
import com.pelmebex.xchat_android_core.statistic.protocol.LogProtocol.Event;
import com.pelmebex.xchat_android_core.statistic.protocol.LogProtocol.LogLevel;
import com.pelmebex.xchat_android_core.statistic.protocol.LogProtocol.Topic;

public class LogFactory {

    /**
     * Each argument is optional: a null one leaves its key out, so create(null, null, null) gives
     * an empty wrapper. Wrappers headed for Aliyun still need a topic, because
     * asyncUploadAliyunLog reads that entry back and calls toString on it.
     */
    public static LogWrapper create(LogLevel level, Topic topic, Event event) {
        LogWrapper logWrapper = new LogWrapper();
        if (null != level) {
            // The level is stored as the string form of its numeric value, since entry contents
            // are strings.
            logWrapper.PutContent(CommonKey.KEY_LOG_LEVEL.getName(), String.valueOf(level.getLevel()));
        }

        if (null != topic) {
            logWrapper.PutContent(CommonKey.KEY_TOPIC.getName(), topic.getName());
        }

        if (null != event) {
            logWrapper.PutContent(CommonKey.KEY_EVENT_ID.getName(), event.getName());
        }
        return logWrapper;
    }
}

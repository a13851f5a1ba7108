/*
 * String keys for log entries about events and room kicks; some values differ from their names,
 * e.g. USER_ID_KICKED is "uid".
 */
package com.pelmebex.xchat_android_core.statistic;

public interface StatLogKey {
    String EVENT_ID ="event_id";
    String EVENT_TYPE= "event_type";
    String EVENT_KICKED ="event_kicked";
    String EVENT_KICK = "event_kick";
    String USER_ID_KICKED = "uid";
    String USER_ID_KICK = "handleUid";
    String ROOM_ID = "room_id";
    String Gift_channel = "Gift_channel";
}

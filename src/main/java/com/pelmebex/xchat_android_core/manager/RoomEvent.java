/*
 * Mutable event bean. Lombok generates the accessors, equals/hashCode and toString, and each
 * setter returns this, so an event can be built in one chain such as new
 * RoomEvent().setEvent(x).setRoomInfo(info).
 */
package com.pelmebex.xchat_android_core.manager;

import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 聊天室事件：event 为事件码，其余为事件带的数据
 */
@Data
@Accessors(chain = true)
public class RoomEvent {
    private int event;
    private ChatRoomMessage chatRoomMessage;
    private RoomQueueInfo roomQueueInfo;
    private RoomInfo roomInfo;
}

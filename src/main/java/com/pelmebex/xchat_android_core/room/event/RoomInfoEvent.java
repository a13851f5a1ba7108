/*
 * Plain event whose two public, mutable fields hold the requesting page type and the fetched room
 * info, both set by the constructor.
 */
package com.pelmebex.xchat_android_core.room.event;

import com.pelmebex.xchat_android_core.room.bean.RoomInfo;

/**
 * 取到房间信息；pageType 为发起请求的页面
 */
public class RoomInfoEvent {
    public int pageType;
    public RoomInfo roomInfo;

    public RoomInfoEvent(int pageType, RoomInfo roomInfo) {
        this.pageType = pageType;
        this.roomInfo = roomInfo;
    }
}

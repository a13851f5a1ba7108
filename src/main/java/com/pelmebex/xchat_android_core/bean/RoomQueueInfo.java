/*
 * One queue entry: its RoomMicInfo, the chat room member and a gender int that stays 0 until
 * assigned.
 */
package com.pelmebex.xchat_android_core.bean;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class RoomQueueInfo {
    public GiftValueData giftValueData;
    public RoomMicInfo mRoomMicInfo;
    public ChatRoomMember mChatRoomMember;
    public int gender;
    public RoomQueueInfo(RoomMicInfo RoomMicInfo, ChatRoomMember chatRoomMember) {
        // Each entry gets its own new GiftValueData, so it is never null after construction.
        giftValueData = new GiftValueData();
        mRoomMicInfo = RoomMicInfo;
        mChatRoomMember = chatRoomMember;
    }
}

package com.pelmebex.xchat_android_core.room.bean;

/**
 * 房间在线成员
 */
public class OnlineChatMember {
}

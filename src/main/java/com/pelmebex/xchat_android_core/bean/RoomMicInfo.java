package com.pelmebex.xchat_android_core.bean;

/**
 * 麦位状态
 */
public class RoomMicInfo {
}

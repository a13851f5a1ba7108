package com.pelmebex.xchat_android_core.redPacket.bean;

/**
 * 房间内的活动弹窗
 */
public class ActionDialogInfo {
}

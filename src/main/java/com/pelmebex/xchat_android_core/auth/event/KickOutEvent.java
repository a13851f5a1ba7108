package com.pelmebex.xchat_android_core.auth.event;

/**
 * 用户被踢下线事件
 */
public class KickOutEvent {
}

package com.pelmebex.xchat_android_core.auth.event;

/**
 * 用户登出事件
 */
public class LogoutEvent {
}

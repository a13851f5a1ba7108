package com.pelmebex.xchat_android_core.web.event;

/**
 * 描述 web页面刷新消息事件
 */
public class WebViewRefreshEvent {
}

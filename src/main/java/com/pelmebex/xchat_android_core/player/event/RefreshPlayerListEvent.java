package com.pelmebex.xchat_android_core.player.event;

/**
 * 刷新播放列表
 */
public class RefreshPlayerListEvent {
}

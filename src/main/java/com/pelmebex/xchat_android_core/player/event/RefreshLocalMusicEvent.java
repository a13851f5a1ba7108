package com.pelmebex.xchat_android_core.player.event;

/**
 * 刷新本地音乐
 */
public class RefreshLocalMusicEvent {
}

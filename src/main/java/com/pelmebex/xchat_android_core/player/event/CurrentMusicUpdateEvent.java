package com.pelmebex.xchat_android_core.player.event;

/**
 * 当前音乐有更新
 */
public class CurrentMusicUpdateEvent {
    // no need any parameters
}

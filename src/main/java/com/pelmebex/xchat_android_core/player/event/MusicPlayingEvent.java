package com.pelmebex.xchat_android_core.player.event;

/**
 * 正在播放音乐
 * */
public class MusicPlayingEvent {
    // no need any parameters
}

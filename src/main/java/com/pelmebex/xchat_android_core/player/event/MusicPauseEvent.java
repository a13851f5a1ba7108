package com.pelmebex.xchat_android_core.player.event;

/**
 * 暂停当前音乐
 * */
public class MusicPauseEvent {
    // no need any parameters
}

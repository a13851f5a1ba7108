package com.pelmebex.xchat_android_core.player.event;

/**
 * 停止当前音乐
 * */
public class MusicStopEvent {
    // no need any parameters
}

/*
 * Immutable event carrying a single count, fixed at construction.
 */
package com.pelmebex.xchat_android_core.room.ktv.event;

/**
 * 已点歌曲数变化
 */
public class MusicCountEvent {
    private final int count;

    public MusicCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Immutable event carrying the remote uid as an int, fixed at construction.
 */
package com.pelmebex.xchat_android_core.room.ktv.event;

/**
 * 收到远端（uid）的视频画面
 */
public class RemoteVideoEvent {
    private final int uid;

    public RemoteVideoEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}

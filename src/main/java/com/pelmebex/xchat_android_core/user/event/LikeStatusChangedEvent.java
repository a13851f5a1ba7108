/*
 * Event with public, mutable uid and liked fields, set together by the constructor.
 */
package com.pelmebex.xchat_android_core.user.event;

/**
 * 对 uid 的喜欢状态变了
 */
public class LikeStatusChangedEvent {
    public long uid;
    public boolean liked;

    public LikeStatusChangedEvent(long uid, boolean liked) {
        this.uid = uid;
        this.liked = liked;
    }
}

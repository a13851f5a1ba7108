/*
 * EventBus payload from isPraised: whether the queried user is followed, plus that user's uid.
 */
package com.pelmebex.xchat_android_core.praise.event;

public class IsLikedEvent {

    public boolean isLiked;
    public long uid;
    public IsLikedEvent(boolean isLiked, long isLikeUid){
        this.isLiked = isLiked;
        this.uid = isLikeUid;
    }
}

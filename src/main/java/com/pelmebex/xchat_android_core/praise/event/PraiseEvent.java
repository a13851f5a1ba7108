/*
 * Outcome of PraiseModel.praise, where Lombok @Data generates the accessors. The error constructor
 * sets failed and leaves praise false and likedUid 0.
 */
package com.pelmebex.xchat_android_core.praise.event;

import lombok.Data;

@Data
public class PraiseEvent {

    private boolean praise;
    private boolean failed;
    private String error;

    private long likedUid;

    // 点赞成功
    public PraiseEvent(boolean praise, long likedUid) {
        this.praise = praise;
        this.failed = false;
        this.likedUid = likedUid;
    }

    // 点赞失败
    public PraiseEvent(String error) {
        this.failed = true;
        this.error = error;
    }
}

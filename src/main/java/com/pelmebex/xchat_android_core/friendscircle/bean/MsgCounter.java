/*
 * Holds separate at, comment and like counts for one uid as plain ints. No total is computed here,
 * so a caller wanting one badge number must add the three.
 */
package com.pelmebex.xchat_android_core.friendscircle.bean;

/**
 *
 * 消息通知中心，小红点数字
 */

public class MsgCounter {

    /**
     * Counts start at zero, and the setters accept any int, including negatives.
     */
    private int atCount;
    private int commentCount;
    private int likeCount;
    private long uid;

    public int getAtCount() {
        return atCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getUid() {
        return uid;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

/*
 * Holds a user's total works count and total like count as plain ints, with no logic.
 */
package com.pelmebex.xchat_android_core.friendscircle.bean;

/**
 *
 * 用户个人作品数和获赞数
 */

public class WorksTotalInfo {

    /**
     * Both counts are zero until they are set.
     */
    private int likeCount;
    private int worksCount;

    public int getLikeCount() {
        return likeCount;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }
}

/*
 * Serializable record of one gift entry for a uid: id, name, picture URL and reciveCount. It has
 * plain getters and setters that store each value exactly as given.
 */
package com.pelmebex.xchat_android_core.user.bean;

import java.io.Serializable;

public class GiftWallInfo implements Serializable {
    private int giftId;
    private String giftName;
    private String picUrl;
    /**
     * setReciveCount accepts any int, including zero or negatives, since no range is checked.
     */
    private int reciveCount;
    /**
     * uid is a long here, so ids beyond the int range fit.
     */
    private long uid;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public long getUid() {
        return uid;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReciveCount(int reciveCount) {
        this.reciveCount = reciveCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

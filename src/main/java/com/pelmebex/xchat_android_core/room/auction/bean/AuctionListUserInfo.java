/*
 * Holds one serializable user entry: long product and user ids, nickname, avatar, gender, an
 * integer price and a creation time. Each field has an unchecked getter and setter.
 */
package com.pelmebex.xchat_android_core.room.auction.bean;

import java.io.Serializable;

public class AuctionListUserInfo implements Serializable {

    private long prodId;
    private long uid;
    /**
     * The String fields avatar and nick start as null and stay null until their setters run, so
     * readers must allow for null.
     */
    private String avatar;
    private String nick;
    /**
     * Kept as an int, so a price can only be a whole number.
     */
    private int price;
    private int gender;
    private long createTime;

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public int getPrice() {
        return price;
    }

    public long getProdId() {
        return prodId;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

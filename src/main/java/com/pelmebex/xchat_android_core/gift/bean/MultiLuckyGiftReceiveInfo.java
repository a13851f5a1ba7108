/*
 * Carries one multi-person lucky-gift receipt: the sender's uid, nick and avatar, the gift id,
 * count and GiftInfo, the target user's uid, avatar and nick, and a luckGiftId, on top of whatever
 * RoomGiftValue holds. It is plain mutable state, read and written only through its accessors, and
 * it can be written with Java serialization through Serializable.
 */
package com.pelmebex.xchat_android_core.gift.bean;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import java.io.Serializable;

/**
 * Describe  多人幸运礼物接受数据
 */

public class MultiLuckyGiftReceiveInfo extends RoomGiftValue implements Serializable {

    private long uid;
    private int giftId;
    private int giftNum;
    private String nick;
    private String avatar;
    /**
     * Two accessor pairs share this field: getGift/setGift and getGiftInfo/setGiftInfo both read
     * and write it, so a value set through either name is seen through both. When the object is
     * serialized with a non-null gift, the GiftInfo's runtime class must itself be Serializable or
     * the write fails.
     */
    private GiftInfo gift;

    private int targetUid;
    private String targetAvatar;
    private String targetNick;
    private int luckGiftId;

    public String getAvatar() {
        return avatar;
    }

    public GiftInfo getGift() {
        return gift;
    }

    public int getGiftId() {
        return giftId;
    }

    public GiftInfo getGiftInfo() {
        return gift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getLuckGiftId() {
        return luckGiftId;
    }

    public String getNick() {
        return nick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGift(GiftInfo gift) {
        this.gift = gift;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftInfo(GiftInfo gift) {
        this.gift = gift;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setLuckGiftId(int luckGiftId) {
        this.luckGiftId = luckGiftId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Lists every field declared here except luckGiftId and leaves out anything inherited from
     * RoomGiftValue. gift is printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "MultiLuckyGiftReceiveInfo{" +
                "uid=" + uid +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gift=" + gift +
                ", targetUid=" + targetUid +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                '}';
    }
}

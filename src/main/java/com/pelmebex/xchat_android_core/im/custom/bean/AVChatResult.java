/*
 * Holds the result of a call between two users: whether this side placed it, the caller's gender,
 * the target's profile, and the duration, amount and price figures. Being Serializable, it can be
 * written out whole with Java serialization.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import java.io.Serializable;

public class AVChatResult implements Serializable {
    private boolean caller; //是否是主动呼叫方

    private int callerGender;//主动呼叫方的性别

    private String targetAvatar;//呼叫目标avatar

    private String targetNick;//呼叫目标nick

    /**
     * targetUid is a boxed Long, so it is null until set, and unboxing getTargetUid() into a long
     * would then throw a NullPointerException.
     */
    private Long targetUid;//呼叫目标uid

    //聊天的结果
    private String duration;//时长

    /**
     * amount and price, like duration, are kept as strings exactly as set; nothing here parses
     * them or does arithmetic, so any formatting comes from whoever fills them.
     */
    private String amount;//消费金额

    private String price;//价格

    /**
     * Defaults to false, so a result on which setGoldEnough was never called reports the gold as
     * not enough.
     */
    private boolean goldEnough;//当前用户的金币是否足够

    public String getAmount() {
        return amount;
    }

    public int getCallerGender() {
        return callerGender;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public boolean isCaller() {
        return caller;
    }

    public boolean isGoldEnough() {
        return goldEnough;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    public void setCallerGender(int callerGender) {
        this.callerGender = callerGender;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGoldEnough(boolean goldEnough) {
        this.goldEnough = goldEnough;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
    }
}

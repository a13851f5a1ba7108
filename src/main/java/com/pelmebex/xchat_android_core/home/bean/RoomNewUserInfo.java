/*
 * Plain data holder for a user's profile and social counts, read and written only through paired
 * getters and setters; nothing here validates, converts or derives a value.
 */
package com.pelmebex.xchat_android_core.home.bean;

public class RoomNewUserInfo {

    private String avatar;
    /**
     * birth and createTime are stored as raw longs, with no unit or conversion applied in this
     * class.
     */
    private long birth;
    private long createTime;
    private long erbanNo;
    private int fansNum;
    private int followNum;
    private int gender;
    /**
     * The two booleans are exposed as isActive/setActive and isLike/setLike, so under JavaBeans
     * naming their property names are active and like, not isActive and isLike.
     */
    private boolean isActive;
    private boolean isLike;
    private String nick;
    /**
     * uid is a primitive long here, while other beans in this package keep a user id as a String
     * (BusinessCardAttachment) or a boxed Long (AVChatResult), so converting between them needs
     * care.
     */
    private long uid;
    private String userDesc;

    public String getAvatar() {
        return avatar;
    }

    public long getBirth() {
        return birth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }
}

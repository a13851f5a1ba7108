/*
 * Plain holder for a user's identity, profile and follow counts, with one getter and one setter
 * per field that pass values through unchanged. It does not implement Serializable, so Java
 * serialization of it fails. It has no equals or hashCode, so two copies with the same data
 * compare unequal.
 */
package com.pelmebex.xchat_android_core.user.bean;

public class NewUserInfo {

    /**
     * uid is an int, so it holds at most 2147483647. A long uid, as in FansInfo, must be narrowed
     * to be stored here.
     */
    private int uid;
    private int erbanNo;
    private String nick;
    private String avatar;
    /**
     * birth and createTime are stored as raw longs with no unit conversion in this class.
     */
    private long birth;
    private int gender;
    /**
     * followNum and fansNum are ints set without any range check.
     */
    private int followNum;
    private int fansNum;
    private long createTime;

    public int getUid() {
        return uid;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirth() {
        return birth;
    }

    public int getGender() {
        return gender;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}

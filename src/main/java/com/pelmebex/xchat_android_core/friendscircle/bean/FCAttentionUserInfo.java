/*
 * Plain holder for one followed user's avatar, nick, erbanNo, gender, uid and userInRoomUid, plus
 * an unchecked flag. It only stores and returns values, with no checks or logic.
 */
package com.pelmebex.xchat_android_core.friendscircle.bean;

/**
 *
 * 关注里面未读用户信息
 */

public class FCAttentionUserInfo {

    private String avatar;
    private long erbanNo;
    /**
     * gender is a long with no named values in this class.
     */
    private long gender;
    private String nick;
    private long uid;
    /**
     * unchecked is read through unchecked() rather than a get- or is-prefixed method, so code that
     * finds properties by those prefixes will not list it.
     */
    private boolean unchecked;
    private long userInRoomUid;

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public long getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public long getUserInRoomUid() {
        return userInRoomUid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnchecked(boolean unchecked) {
        this.unchecked = unchecked;
    }

    public void setUserInRoomUid(long userInRoomUid) {
        this.userInRoomUid = userInRoomUid;
    }

    public boolean unchecked() {
        return unchecked;
    }
}

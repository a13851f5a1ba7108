/*
 * Serializable profile of a user from a third-party login, as returned by
 * IAuthModel.getThirdUserInfo. It is filled through setters and read through getters, and every
 * field stays null or 0 until set.
 */
package com.pelmebex.xchat_android_core.auth.entity;

import java.io.Serializable;

public class ThirdUserInfo implements Serializable {

    private String userIcon;
    private String userName;
    private String userGender;
    private long birth;
    /**
     * Kept as a String, not a number; the trailing note gives 1 for qq and 2 for wx.
     */
    private String platform;//1 qq / 2 wx

    public long getBirth() {
        return birth;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

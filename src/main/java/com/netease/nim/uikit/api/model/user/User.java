/*
 * Plain mutable holder for one user's id, avatar, nickname, avatar status, online flag and gender,
 * all set through the constructor.
 */
package com.netease.nim.uikit.api.model.user;

public class User {
    public long uid;
    public String avatar;
    public String nick;
    public int avatarStatus;
    public boolean online;
    public int gender;

    public User(long uid, String avatar, String nick,
                int avatarStatus, boolean online, int gender) {
        this.avatar = avatar;
        this.nick = nick;
        this.uid = uid;
        this.avatarStatus = avatarStatus;
        this.online = online;
        this.gender = gender;
    }
}

/*
 * Holds one room contributor entry: avatar, nick, gender, uid, contributor uid, summed gold, a
 * new-user flag, and level and noble details. It is Serializable, so a non-null userLevelVo or
 * nobleUsers must also be Serializable, or Java serialization throws NotSerializableException.
 */
package com.pelmebex.xchat_android_core.room.queue.bean;

import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

public class RoomConsumeInfo implements Serializable {

    private String avatar;
    private long ctrbUid;
    private int gender;
    /**
     * newUser is public and also has isNewUser and setNewUser, so code may read or change it
     * either way.
     */
    public boolean newUser;
    private String nick;
    /**
     * A long, so it starts at 0 until set.
     */
    private long sumGold;
    private long uid;
    /**
     * userLevelVo and nobleUsers have no getters or setters and are used only through these public
     * fields.
     */
    public UserLevelVo userLevelVo;
    public NobleInfo nobleUsers;
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCtrbUid() {
        return ctrbUid;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getSumGold() {
        return sumGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}

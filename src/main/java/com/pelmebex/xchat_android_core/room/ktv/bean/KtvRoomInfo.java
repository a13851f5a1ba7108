/*
 * Plain data holder for one entry of the KTV room list returned by KtvModel.getKtvRooms, with a
 * no-argument constructor and a getter and setter for each field.
 */
package com.pelmebex.xchat_android_core.room.ktv.bean;

/**
 * description: K歌房间信息
 */

public class KtvRoomInfo {
    private String avatar;
    /**
     * Keeps Java's default of 0 if never set, as do roomId and roomUid. The String fields stay
     * null.
     */
    private int onlineNum;
    private int roomId;
    /**
     * Held as int, while KtvModel's calls take a long roomUid. Java widens it automatically when
     * it is passed.
     */
    private int roomUid;
    private String singingMusicName;
    private String title;

    public KtvRoomInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomUid() {
        return roomUid;
    }

    public String getSingingMusicName() {
        return singingMusicName;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public void setSingingMusicName(String singingMusicName) {
        this.singingMusicName = singingMusicName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

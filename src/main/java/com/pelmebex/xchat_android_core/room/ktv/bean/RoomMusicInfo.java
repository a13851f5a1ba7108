/*
 * Payload of getRoomMusic, pairing the song currently being sung with the list of songs users have
 * chosen in the room.
 */
package com.pelmebex.xchat_android_core.room.ktv.bean;

import java.util.List;

/**
 * description: K歌房间歌曲类
 */

public class RoomMusicInfo {
    
    /**
     * Stays null if never set.
     */
    private MusicInfo singingMusicVo;
    /**
     * Not copied on get or set; the list object passed in is stored and returned as is.
     */
    private List<MusicInfo> userChooseMusicVos;

    public RoomMusicInfo() {
    }

    public MusicInfo getSingingMusicVo() {
        return singingMusicVo;
    }

    public List<MusicInfo> getUserChooseMusicVos() {
        return userChooseMusicVos;
    }

    public void setSingingMusicVo(MusicInfo singingMusicVo) {
        this.singingMusicVo = singingMusicVo;
    }

    public void setUserChooseMusicVos(List<MusicInfo> userChooseMusicVos) {
        this.userChooseMusicVos = userChooseMusicVos;
    }

    @Override
    public String toString() {
        // Uses MusicInfo.toString for the current song and the List's own toString for the chosen
        // songs. Null fields print as null.
        return "RoomMusicInfo{" +
                "singingMusicVo=" + singingMusicVo +
                ", userChooseMusicVos=" + userChooseMusicVos +
                '}';
    }
}

/*
 * Defines the event object for song-request (KTV) actions, pairing an integer action code from the
 * constants below with the song it concerns, if any. Callers build one with the constructor or
 * newInstance(), and receivers branch on getType() and read getMusicInfo(), which may be null.
 */
package com.pelmebex.xchat_android_core.room.ktv.event;

import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * 点歌事件
 */
public class KtvEvent {
    /**
     * 切歌
     */
    public static final int SWITCH_MUSIC = 2;
    /**
     * 点歌
     */
    public static final int ADD_MUSIC = 4;
    /**
     * 删除用户所点的歌曲
     */
    public static final int DELETE_USER_CHOOSE_MUSIC = 5;
    /**
     * 清空用户所有歌曲
     */
    public static final int DELETE_USER_ALL_MUSIC = 6;
    /**
     * 没有歌曲
     */
    public static final int NO_MUSIC = 7;
    /**
     * 停止
     */
    public static final int STOP = 8;
    /**
     * 继续
     */
    public static final int CONTINUE = 9;
    /**
     * 用户点歌
     */
    public static final int ADD_MUSIC_BY_USER = 10;
    /**
     * 歌曲信息更新
     */
    public static final int MUSIC_UPDATE = 11;
    /**
     * 歌曲播放结束
     */
    public static final int MUSIC_COMPLETE = 12;
    public static final int POP_MUSIC = 3;
    /**
     * 关闭KTV模式
     */
    public static final int CLOSE_KTV_MODEL = 1;

    /**
     * Holds one of the action codes above, but neither the constructor nor setType() checks the
     * value, so any int is accepted.
     */
    private int type;
    /**
     * Stays null when the event is made with the constructor alone; only newInstance() or
     * setMusicInfo() set it.
     */
    @Nullable
    private MusicInfo musicInfo;

    public KtvEvent(int type) {
        this.type = type;
    }

    /**
     * Builds the event and attaches the song in one step; passing null gives the same result as
     * the plain constructor.
     */
    public static KtvEvent newInstance(int type, MusicInfo musicInfo) {
        KtvEvent ktvEvent = new KtvEvent(type);
        ktvEvent.setMusicInfo(musicInfo);
        return ktvEvent;
    }

    @Nullable
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this so a song can be attached in the same expression that creates the event.
     */
    public KtvEvent setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "KtvEvent{" +
                "type=" + type +
                ", musicInfo=" + musicInfo +
                '}';
    }
}

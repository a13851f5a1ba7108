/*
 * Data holder for one song, used both in song-library results from hotMusic and searchMusic and in
 * a room's song list inside RoomMusicInfo. Besides the song's own fields, it carries the ids and
 * nicknames of a user and an operator as independent plain values. Identity rests solely on
 * musicId: equals and hashCode ignore every other field, so two copies of the same song chosen by
 * different users compare equal.
 */
package com.pelmebex.xchat_android_core.room.ktv.bean;

/**
 * description: 歌曲类
 */

public class MusicInfo {
    private int musicId;
    private String musicName;
    private String singer;
    private String musicUrl;
    private String cover;
    private long uid;
    private String userNick;
    /**
     * duration and durationFormat are set independently, and nothing here keeps the formatted text
     * in step with the number.
     */
    private int duration;
    private String durationFormat;
    private String uploader;
    private String avatar;
    private long operationUid;
    private String operationNick;

    public MusicInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationFormat() {
        return durationFormat;
    }

    public int getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getOperationNick() {
        return operationNick;
    }

    public long getOperationUid() {
        return operationUid;
    }

    public String getSinger() {
        return singer;
    }

    public long getUid() {
        return uid;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationFormat(String durationFormat) {
        this.durationFormat = durationFormat;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setOperationNick(String operationNick) {
        this.operationNick = operationNick;
    }

    public void setOperationUid(long operationUid) {
        this.operationUid = operationUid;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public String toString() {
        // Prints every field, with String fields in single quotes. A null String shows as 'null'
        // inside the quotes.
        return "MusicInfo{" +
                "musicId=" + musicId +
                ", musicName='" + musicName + '\'' +
                ", singer='" + singer + '\'' +
                ", musicUrl='" + musicUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", uid=" + uid +
                ", userNick='" + userNick + '\'' +
                ", duration=" + duration +
                ", durationFormat='" + durationFormat + '\'' +
                ", uploader='" + uploader + '\'' +
                ", avatar='" + avatar + '\'' +
                ", operationUid=" + operationUid +
                ", operationNick='" + operationNick + '\'' +
                '}';
    }

    /**
     * Consistent with equals because both depend only on musicId. For example, musicId 42 hashes
     * to 42 whatever the other fields hold.
     */
    @Override
    public int hashCode() {
        return musicId;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without any field comparison.
        if(this == obj)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MusicInfo, even with the same musicId.
        if(obj == null || getClass() != obj.getClass())
            return false;

        MusicInfo musicInfo = (MusicInfo)obj;
        // Example: a = {musicId 7, uid 1} and b = {musicId 7, uid 2} are equal, so a HashSet keeps
        // only one of them and List.remove(b) can remove a.
        return musicId == musicInfo.musicId;
    }
}

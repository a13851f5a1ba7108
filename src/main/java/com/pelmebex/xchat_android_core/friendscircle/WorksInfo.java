/*
 * Holds one work's data, such as its media URL, cover, duration, author details, counters and like
 * and follow flags, and lets it travel between Android components as a Parcelable or through Java
 * serialization. The getters and setters expose every field with no checks, so nulls and negative
 * counts pass straight through. writeToParcel and the Parcel constructor are a pair that must
 * write and read the same twenty fields in the same order and with the same types. CREATOR is how
 * Android reaches that constructor. toString reports only the first seventeen fields.
 */
package com.pelmebex.xchat_android_core.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 *
 * 作品信息
 */

public class WorksInfo implements Parcelable, Serializable {

    /**
     * id is a String while uid is a long, so the work and its owner use different identifier
     * types.
     */
    private String id;
    private long uid;
    private String cover;
    private int duration;
    private String url;
    private String topic;
    private String content;
    private String address;
    private String avatar;
    private String nick;
    private long likeCount;
    private long commentCount;
    private long shareCount;
    private boolean isFollow;
    private long userInRoomUid;
    /**
     * createTime is kept as a String here, so this class does no date parsing or ordering.
     */
    private String createTime;
    private boolean isLike;

    /**
     * isPlaying, playTime and status are written to and read from the parcel but left out of
     * toString, so logs do not show them.
     */
    private boolean isPlaying;
    private long playTime;//记录播放的时长
    private int status;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getNick() {
        return nick;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTopic() {
        return topic;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public long getUserInRoomUid() {
        return userInRoomUid;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInRoomUid(long userInRoomUid) {
        this.userInRoomUid = userInRoomUid;
    }

    @Override
    public String toString() {
        // A null string prints as null inside the quotes, e.g. cover='null'.
        return "WorksInfo{" +
                "id='" + id + '\'' +
                ", uid=" + uid +
                ", cover='" + cover + '\'' +
                ", duration=" + duration +
                ", url='" + url + '\'' +
                ", topic='" + topic + '\'' +
                ", content='" + content + '\'' +
                ", address='" + address + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", isFollow=" + isFollow +
                ", userInRoomUid=" + userInRoomUid +
                ", createTime='" + createTime + '\'' +
                ", isLike=" + isLike +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, because the constructor reads fields back in exactly this
        // sequence. A field added here must be read at the same position there, or every later
        // value is read from the wrong slot.
        dest.writeString(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.cover);
        dest.writeInt(this.duration);
        dest.writeString(this.url);
        dest.writeString(this.topic);
        dest.writeString(this.content);
        dest.writeString(this.address);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeLong(this.likeCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.shareCount);
        // Each boolean is written as byte 1 for true and 0 for false, and the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userInRoomUid);
        dest.writeString(this.createTime);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeLong(this.playTime);
        dest.writeInt(this.status);
    }

    /**
     * The only declared constructor takes a Parcel, so the class has no no-argument constructor.
     * Because it is protected, code in other packages reaches it through CREATOR.
     */
    protected WorksInfo(Parcel in) {
        this.id = in.readString();
        this.uid = in.readLong();
        this.cover = in.readString();
        this.duration = in.readInt();
        this.url = in.readString();
        this.topic = in.readString();
        this.content = in.readString();
        this.address = in.readString();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.likeCount = in.readLong();
        this.commentCount = in.readLong();
        this.shareCount = in.readLong();
        this.isFollow = in.readByte() != 0;
        this.userInRoomUid = in.readLong();
        this.createTime = in.readString();
        this.isLike = in.readByte() != 0;
        this.isPlaying = in.readByte() != 0;
        this.playTime = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild parcelled instances, and
     * createFromParcel hands the parcel to the constructor above.
     */
    public static final Creator<WorksInfo> CREATOR = new Creator<WorksInfo>() {
        @Override
        public WorksInfo createFromParcel(Parcel source) {
            return new WorksInfo(source);
        }

        @Override
        public WorksInfo[] newArray(int size) {
            // The new array's slots are all null until the caller fills them.
            return new WorksInfo[size];
        }
    };
}

/*
 * Data holder for one comment on a work, also used for replies. It holds the author's details, the
 * target user, the text, the work and parent ids, the time, like and reply counts, two flags, and
 * a nested list of replies that are themselves CommentInfo. FCModel's comment, reply, barrage and
 * saveComment calls return it.
 */
package com.pelmebex.xchat_android_core.friendscircle;

import java.util.List;

public class CommentInfo {

    private String id;
    private long uid;
    private String nick;
    private String avatar;
    private long targetUid;
    private String targetNick;
    private String content;
    private String worksId;
    private String parentId;
    private long createTime;
    /**
     * The isAuthor and isLike fields are read through isAuthor() and isLike(), while their setters
     * drop the prefix and are named setAuthor and setLike.
     */
    private boolean isAuthor;
    private boolean isLike;
    private long likeCount;
    private long replyCount;
    /**
     * replies nests this same type, so a comment can hold a tree of replies. replyCount is a
     * separate number, and nothing in this class keeps it equal to replies.size().
     */
    private List<CommentInfo> replies;

    /**
     * No constants for type are defined here; FCModel.saveComment sends a caller-chosen int under
     * the same form key, type.
     */
    private int type;//  回复类型


    public String getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public String getContent() {
        return content;
    }

    public String getWorksId() {
        return worksId;
    }

    public String getParentId() {
        return parentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isLike() {
        return isLike;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public List<CommentInfo> getReplies() {
        return replies;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplies(List<CommentInfo> replies) {
        this.replies = replies;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getWorksUid() {
        return worksUid;
    }

    public void setWorksUid(long worksUid) {
        this.worksUid = worksUid;
    }

    /**
     * worksUid is declared after its accessors but is an ordinary instance field like the others;
     * Java allows a field anywhere in the class body.
     */
    private long worksUid;//评论对象的uid


    /**
     * Builds a debug string of every field except type and worksUid. replies is printed through
     * List.toString, which calls this method on each nested reply, so a deep tree gives a long
     * string. createTime is wrapped in quotes even though it is a long.
     */
    @Override
    public String toString() {
        return "CommentInfo{" +
                "id='" + id + '\'' +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", targetUid=" + targetUid +
                ", targetNick='" + targetNick + '\'' +
                ", content='" + content + '\'' +
                ", worksId='" + worksId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isAuthor=" + isAuthor +
                ", isLike=" + isLike +
                ", likeCount=" + likeCount +
                ", replyCount=" + replyCount +
                ", replies=" + replies +
                '}';
    }
}

/*
 * Plain holder for one message-list entry. It links the source user who acted to a receiving uid,
 * to the main work by worksId and to a referenced item by refId. It only stores and returns
 * values, and refIsDeleted, refType and status are kept as given with no checks.
 */
package com.pelmebex.xchat_android_core.friendscircle.bean;

/**
 *
 * 列表消息信息
 */

public class MsgListInfo {

    private String content;
    private String cover;
    /**
     * createTime is a long here, unlike the String createTime in WorksInfo, so callers must format
     * it themselves.
     */
    private long createTime;
    private String id;
    private String refId;//被@的资源Id，消息ID或评论ID
    /**
     * Its getter is isRefIsDeleted, which keeps the full field name after the is prefix.
     */
    private boolean refIsDeleted;//@的消息是否已删除
    /**
     * refType is a bare int, and this class defines no named values for it and does not tie it to
     * refId.
     */
    private int refType;
    private String sourceAvatar;
    private String sourceNick;
    private long sourceUid;//以当前用户作为视角，发生事件的用户
    /**
     * status is likewise a bare int with no named values in this class.
     */
    private int status;
    private long uid;//以当前用户作为视角，接受事件的用户
    /**
     * worksId is a String, matching the String id in WorksInfo.
     */
    private String worksId;//关联的主作品Id

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getRefId() {
        return refId;
    }

    public int getRefType() {
        return refType;
    }

    public String getSourceAvatar() {
        return sourceAvatar;
    }

    public String getSourceNick() {
        return sourceNick;
    }

    public long getSourceUid() {
        return sourceUid;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public String getWorksId() {
        return worksId;
    }

    public boolean isRefIsDeleted() {
        return refIsDeleted;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefIsDeleted(boolean refIsDeleted) {
        this.refIsDeleted = refIsDeleted;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public void setSourceAvatar(String sourceAvatar) {
        this.sourceAvatar = sourceAvatar;
    }

    public void setSourceNick(String sourceNick) {
        this.sourceNick = sourceNick;
    }

    public void setSourceUid(long sourceUid) {
        this.sourceUid = sourceUid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.session;

import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

public class MessageImpl implements IMMessage {
    private String uuid = UUID.randomUUID().toString();
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount = SDKCache.getAccount();
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgTypeEnum msgType;
    String content;
    MsgAttachment attachment;
    MsgStatusEnum status = MsgStatusEnum.sending;
    long time = System.currentTimeMillis();
    String pushContent;
    boolean clientAntiSpam;
    private Map<String, Object> localExtension, remoteExtension;

    public MessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** Marks the message as sent by this account, as the IM cloud does for a message sent through its server API. */
    public MessageImpl sentBy(String account) {
        fromAccount = account;
        status = MsgStatusEnum.success;
        return this;
    }

    /** The copy the recipient's client gets: the same message, in her session with the sender. */
    public MessageImpl received() {
        MessageImpl m = new MessageImpl(fromAccount, sessionType, msgType);
        m.uuid = uuid;
        m.fromAccount = fromAccount;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.content = content;
        m.attachment = attachment;
        m.time = time;
        m.pushContent = pushContent;
        m.remoteExtension = remoteExtension;
        return m;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    /** Marks the message as one received from the given account. */
    public void setFrom(String account) {
        fromAccount = account;
        direct = MsgDirectionEnum.In;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        localExtension = extension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExtension = extension;
    }

    @Override
    public void setClientAntiSpam(boolean antiSpam) {
        clientAntiSpam = antiSpam;
    }
}

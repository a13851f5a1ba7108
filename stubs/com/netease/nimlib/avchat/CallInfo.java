// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.Map;

public class CallInfo implements AVChatData {
    private long chatId;
    private String account;
    private AVChatType chatType;
    private long timetag;
    private Long uid;
    private String channelName;
    private Map<String, Long> uidMap;
    private String extra;
    private String pushContent;
    private String callConfig;
    private long callTime;
    private boolean online;
    private boolean multiUser;

    public CallInfo() {
    }

    public CallInfo(long chatId, String account, AVChatType chatType) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
    }

    public CallInfo(long chatId, String account, AVChatType chatType, long timetag) {
        this(chatId, account, chatType);
        this.timetag = timetag;
    }

    @Override
    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public AVChatType getChatType() {
        return chatType;
    }

    public void setChatType(AVChatType chatType) {
        this.chatType = chatType;
    }

    @Override
    public long getTimeTag() {
        return timetag;
    }

    public void setTimetag(long timetag) {
        this.timetag = timetag;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUidMap(Map<String, Long> uidMap) {
        this.uidMap = uidMap;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setCallConfig(String callConfig) {
        this.callConfig = callConfig;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setMultiUser(boolean multiUser) {
        this.multiUser = multiUser;
    }

    @Override
    public String toString() {
        return "CallInfo{chatId=" + chatId + ", account=" + account + ", chatType=" + chatType + ", channel=" + channelName
                + ", uid=" + uid + ", online=" + online + ", multiUser=" + multiUser + ", extra=" + extra + "}";
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.List;

/** One call as the server records it; accounts start with the caller. */
public class CallRecord {
    private long chatId;
    private AVChatType chatType = AVChatType.UNKNOWN;
    private List<String> accounts;
    private String channelName;
    private String extra;
    private AVChatRecordState state;
    private long startTime;
    private long acceptTime;
    private int duration;
    private boolean finished;

    public static CallRecord parse(String json) {
        if (json == null) return null;
        try {
            JSONObject o = JSON.parseObject(json);
            CallRecord r = new CallRecord();
            r.chatId = o.getLongValue("chatId");
            r.chatType = AVChatType.typeOfValue(o.getIntValue("type"));
            r.accounts = o.getJSONArray("accounts").toJavaList(String.class);
            r.channelName = o.getString("channel");
            r.extra = o.getString("extra");
            r.state = AVChatRecordState.valueOf(o.getString("state"));
            r.startTime = o.getLongValue("start");
            r.acceptTime = o.getLongValue("accept");
            r.duration = o.getIntValue("duration");
            return r;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJson() {
        JSONObject o = new JSONObject();
        o.put("chatId", chatId);
        o.put("type", chatType.getValue());
        o.put("accounts", accounts);
        o.put("channel", channelName);
        o.put("extra", extra);
        o.put("state", state.name());
        o.put("start", startTime);
        o.put("accept", acceptTime);
        o.put("duration", duration);
        return o.toJSONString();
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public void setChatType(AVChatType chatType) {
        this.chatType = chatType;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public void setState(AVChatRecordState state) {
        this.state = state;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}

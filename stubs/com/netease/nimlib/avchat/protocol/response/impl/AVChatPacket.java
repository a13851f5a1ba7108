// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

import com.netease.nimlib.protocol.response.Packet;

/** Fields the call server's packets carry. */
public class AVChatPacket extends Packet {
    public long chatId;
    public String account;
    public int chatType;
    public String channelName;
    public long uid;
    public long timetag;
    public String extra;
    public String pushContent;
    public boolean agree;

    public AVChatPacket(int commandId) {
        super(commandId);
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getUid() {
        return uid;
    }

    public long getTimetag() {
        return timetag;
    }

    public String getExtra() {
        return extra;
    }

    public String getPushContent() {
        return pushContent;
    }

    public boolean isAgree() {
        return agree;
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class OnlineAckPacket extends AVChatPacket {
    public int clientType;

    public int getClientType() {
        return clientType;
    }

    public OnlineAckPacket() {
        super(12);
    }
}

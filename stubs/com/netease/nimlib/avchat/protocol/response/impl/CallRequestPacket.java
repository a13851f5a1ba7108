// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class CallRequestPacket extends AVChatPacket {
    public String data;

    public String getData() {
        return data;
    }

    public CallRequestPacket() {
        super(13);
    }
}

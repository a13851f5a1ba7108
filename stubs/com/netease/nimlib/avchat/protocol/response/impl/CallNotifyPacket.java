// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class CallNotifyPacket extends AVChatPacket {
    public String data;

    public String getData() {
        return data;
    }

    public CallNotifyPacket() {
        super(3);
    }
}

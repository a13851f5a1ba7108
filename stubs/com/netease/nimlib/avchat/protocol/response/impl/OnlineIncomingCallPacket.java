// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class OnlineIncomingCallPacket extends AVChatPacket {
    public String callConfig;
    public boolean repeated;

    public String getCallConfig() {
        return callConfig;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public OnlineIncomingCallPacket() {
        super(2);
    }
}

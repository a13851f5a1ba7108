// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class CalleeAckPacket extends AVChatPacket {
    public CalleeAckPacket() {
        super(5);
    }
}

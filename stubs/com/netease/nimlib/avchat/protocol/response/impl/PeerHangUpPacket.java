// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class PeerHangUpPacket extends AVChatPacket {
    public PeerHangUpPacket() {
        super(7);
    }
}

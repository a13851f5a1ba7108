// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class ControlNotifyPacket extends AVChatPacket {
    public byte command;

    public byte getCommand() {
        return command;
    }

    public ControlNotifyPacket() {
        super(9);
    }
}

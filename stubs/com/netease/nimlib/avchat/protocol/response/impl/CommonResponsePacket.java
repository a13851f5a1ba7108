// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

public class CommonResponsePacket extends AVChatPacket {
    public CommonResponsePacket(int commandId) {
        super(commandId);
    }
}

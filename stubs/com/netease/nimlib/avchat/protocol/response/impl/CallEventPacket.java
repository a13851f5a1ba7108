// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

public class CallEventPacket extends AVChatPacket {
    public AVChatCommonEvent event;

    public AVChatCommonEvent getEvent() {
        return event;
    }

    public CallEventPacket() {
        super(15);
    }
}

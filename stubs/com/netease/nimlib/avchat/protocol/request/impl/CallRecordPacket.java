// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.request.impl;

import com.netease.nimlib.protocol.request.Request;

public class CallRecordPacket extends Request {
    private final String channelName;

    public CallRecordPacket(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}

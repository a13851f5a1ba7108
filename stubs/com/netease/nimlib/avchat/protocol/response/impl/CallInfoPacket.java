// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

import java.util.Map;

public class CallInfoPacket extends AVChatPacket {
    public Map<String, Long> uidMap;
    public long callTime;

    public Map<String, Long> getUidMap() {
        return uidMap;
    }

    public long getCallTime() {
        return callTime;
    }

    public CallInfoPacket() {
        super(14);
    }
}

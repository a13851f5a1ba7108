// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

import com.netease.nimlib.push.packet.property.PropertyMap;

public class RecordStateNotify extends AVChatPacket {
    public PropertyMap record;

    public PropertyMap getRecord() {
        return record;
    }

    public RecordStateNotify() {
        super(16);
    }
}

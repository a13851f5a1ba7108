// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.response.impl;

import com.netease.nimlib.push.packet.property.PropertyMap;

import java.util.List;

public class RecordListPacket extends AVChatPacket {
    public List<PropertyMap> items;

    public List<PropertyMap> getItems() {
        return items;
    }

    public RecordListPacket() {
        super(17);
    }
}

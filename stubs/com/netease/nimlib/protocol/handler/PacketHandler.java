// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol.handler;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.protocol.response.Packet;

public abstract class PacketHandler {
    public abstract void handlePacket(Packet packet);

    protected Request getRequest(Packet packet) {
        return packet.getRequest();
    }

    /** Completes the request the packet answers. */
    protected void notifyResult(Packet packet, Object result) {
        Request request = packet.getRequest();
        if (request != null && request.callback != null) request.callback.onResult(packet.getResCode(), result);
    }
}

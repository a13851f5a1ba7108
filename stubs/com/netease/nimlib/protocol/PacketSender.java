// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol;

import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.avchat.protocol.response.impl.RecordListPacket;
import com.netease.nimlib.avchat.protocol.response.impl.RecordStateNotify;
import com.netease.nimlib.protocol.handler.PacketHandler;
import com.netease.nimlib.protocol.policy.SendPolicy;
import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.protocol.response.Packet;

import java.util.HashMap;
import java.util.Map;

/** The link to the in-memory call server: requests go to it, and what it answers or pushes goes to the packet handlers. */
public class PacketSender {
    private static final PacketSender INSTANCE = new PacketSender();
    private final Map<String, PacketHandler> handlers = new HashMap<>();

    public static PacketSender getInstance() {
        return INSTANCE;
    }

    public void send(Request request) {
        send(request, SendPolicy.STANDARD);
    }

    public void send(Request request, SendPolicy policy) {
        Packet response = AVChatManager.Holder.INSTANCE.serve(request);
        if (response != null) {
            response.setRequest(request);
            deliver(response);
        }
    }

    /** Hands a packet to its handler; handlers are looked up by class name, as in the SDK's handler table. */
    public void deliver(Packet packet) {
        String name = "com.netease.nimlib.avchat.handler." + (packet instanceof RecordStateNotify ? "RecordStateHandler"
                : packet instanceof RecordListPacket ? "RecordListHandler" : "AVChatResponseHandler");
        PacketHandler handler;
        synchronized (handlers) {
            handler = handlers.get(name);
            if (handler == null) {
                try {
                    handler = (PacketHandler) Class.forName(name).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                handlers.put(name, handler);
            }
        }
        handler.handlePacket(packet);
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol.request;

public class Request {
    public interface Callback {
        void onResult(int code, Object result);
    }

    private byte serviceId;
    private byte commandId;
    public Callback callback;

    public Request() {
    }

    public Request(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public void setServiceId(byte serviceId) {
        this.serviceId = serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }
}

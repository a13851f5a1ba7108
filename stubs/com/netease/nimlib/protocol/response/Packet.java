// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol.response;

import com.netease.nimlib.protocol.request.Request;

public class Packet {
    private final int commandId;
    private short resCode = 200;
    private Request request;

    public Packet(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public short getResCode() {
        return resCode;
    }

    public void setResCode(short resCode) {
        this.resCode = resCode;
    }

    public boolean isSuccess() {
        return resCode == 200;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

public class CallNotifyData {
    private final String data;

    public CallNotifyData(String data) {
        this.data = data;
    }
}

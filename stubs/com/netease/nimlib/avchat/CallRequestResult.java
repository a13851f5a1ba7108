// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

public class CallRequestResult {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}

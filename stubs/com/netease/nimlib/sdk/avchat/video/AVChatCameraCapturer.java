// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    private boolean front;

    AVChatCameraCapturer(boolean frontFacing) {
        front = frontFacing;
    }

    /** Returns 1 for the front camera, 0 for the back one. */
    public int switchCamera() {
        front = !front;
        return front ? 1 : 0;
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent extends AVChatCommonEvent {
    public AVChatCalleeAckEvent(AVChatEventType event, AVChatData data) {
        super(event, data);
    }
}

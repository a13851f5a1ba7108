// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public interface AVChatData extends Serializable {
    long getChatId();

    String getAccount();

    AVChatType getChatType();

    String getExtra();

    long getTimeTag();
}

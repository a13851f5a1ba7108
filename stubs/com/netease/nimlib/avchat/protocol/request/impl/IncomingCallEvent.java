// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.protocol.request.impl;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.List;

public class IncomingCallEvent extends Request {
    private final List<String> accounts;
    private final int chatType;
    private final AVChatNotifyOption notifyOption;
    private final boolean multiUser;

    public IncomingCallEvent(List<String> accounts, int chatType, AVChatNotifyOption notifyOption, boolean multiUser) {
        this.accounts = accounts;
        this.chatType = chatType;
        this.notifyOption = notifyOption;
        this.multiUser = multiUser;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    public int getChatType() {
        return chatType;
    }

    public AVChatNotifyOption getNotifyOption() {
        return notifyOption;
    }

    public boolean isMultiUser() {
        return multiUser;
    }
}

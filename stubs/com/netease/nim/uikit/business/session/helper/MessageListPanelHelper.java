// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Puts messages made outside a chat screen into the open chat's list. */
public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();
    private final Observers<IMMessage> observers = new Observers<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void registerObserver(Observer<IMMessage> observer, boolean register) {
        observers.register(observer, register);
    }

    public void notifyAddMessage(IMMessage message) {
        observers.notify(message);
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat.observer;

import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

public class AVChatNotifier {
    public static void notifyEvent(AVChatCommonEvent event) {
        if (event != null) AVChatManager.Holder.INSTANCE.dispatch(event);
    }
}

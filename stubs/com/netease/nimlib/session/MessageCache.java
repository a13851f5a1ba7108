// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/** Messages kept under a key of their own, such as the chat id of the call a call message tells of. */
public class MessageCache {
    private static final Map<String, IMMessage> messages = new HashMap<>();

    public static synchronized void putMessage(String key, IMMessage message) {
        messages.put(key, message);
    }

    public static synchronized IMMessage getMessage(String key) {
        return messages.get(key);
    }
}

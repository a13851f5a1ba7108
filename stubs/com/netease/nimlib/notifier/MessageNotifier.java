// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.notifier;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.session.MessageImpl;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifier {
    public static void notifyMessages(List<MessageImpl> messages) {
        NIMServices.msg().notifyReceived(new ArrayList<>(messages));
    }
}

// Stand-in for the NetEase IM cloud's server side (in memory, in the app's process): the server API the app's
// server calls (a message, a custom message or a custom notification sent on its behalf) and the call records the
// cloud copies to the app's server.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MessageImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What the cloud sends an account waits until that account's client is logged in; the client gets it on its main
 * thread, as the SDK calls its observers.
 */
public final class NimServer {
    private static final Map<String, List<Runnable>> waiting = new HashMap<>();
    private static Consumer<String> copyAddress;

    private NimServer() {
    }

    /** The app's server address for copies of call records (set in the IM console). */
    public static synchronized void copyCallsTo(Consumer<String> appServer) {
        copyAddress = appServer;
    }

    /** A finished call: its record (CallRecord's JSON) is copied to the app's server. */
    public static void callEnded(String record) {
        Consumer<String> to;
        synchronized (NimServer.class) {
            to = copyAddress;
        }
        if (to != null) to.accept(record);
    }

    /** Server API sendMsg: a text message from one account to another; the sender's own client gets it too (sendersync). */
    public static void sendText(String from, String to, String text) {
        MessageImpl sent = ((MessageImpl) MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text)).sentBy(from);
        sendMessage(to, sent.received());
        deliver(from, () -> NIMServices.msg().saveMessage(sent));
    }

    /** Server API sendMsg of a custom message: its attachment's JSON ({first, second, data}), from one account to another. */
    public static void sendCustom(String from, String to, String json) {
        MsgAttachment attachment = send -> json;
        sendMessage(to, ((MessageImpl) MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, attachment)).sentBy(from).received());
    }

    /** A P2P message a client sent: the recipient's copy, kept until she is online. */
    public static void sendMessage(String to, IMMessage copy) {
        deliver(to, () -> NIMServices.msg().receive(copy, copy.getFromAccount()));
    }

    /** Server API sendAttachMsg: a custom notification, kept until the account is online. */
    public static void sendNotification(String from, String to, String content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(from);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount(from);
        n.setContent(content);
        deliver(to, () -> NIMServices.msg().receiveCustomNotification(n));
    }

    private static synchronized void deliver(String to, Runnable push) {
        waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(push);
        if (to.equals(SDKCache.getAccount())) online(to);
    }

    /** The account's client logged in: what waits for it is pushed. */
    public static synchronized void online(String account) {
        List<Runnable> pushes = waiting.remove(account);
        if (pushes == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : pushes) main.post(r);
    }
}

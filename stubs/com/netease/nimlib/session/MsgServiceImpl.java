// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.session;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.Observers;
import com.netease.nimlib.Result;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages per session, recent contacts with unread counts, and the observers told of them; kept per account, and
 * the calls read the signed-in account's. A P2P message sent goes to its recipient through the IM cloud (NimServer),
 * unless she has the sender on her black list (code 7101).
 */
public class MsgServiceImpl implements MsgService, MsgServiceObserve, SystemMessageService {
    /** What the SDK keeps for one account. */
    private static class Store {
        final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
        final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
        int systemUnread;
    }

    /**
     * Messages, recent contacts and unread counts live only in this map for as long as the process
     * runs, whereas the real SDK keeps message history and recent contacts in an on-device
     * database that survives a restart.
     */
    private final Map<String, Store> stores = new HashMap<>();
    private final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    private final Observers<IMMessage> statusObservers = new Observers<>();
    private final Observers<List<RecentContact>> recentObservers = new Observers<>();
    private final Observers<CustomNotification> notificationObservers = new Observers<>();
    private MsgAttachmentParser parser;

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private synchronized Store mine() {
        return stores.computeIfAbsent(String.valueOf(SDKCache.getAccount()), k -> new Store());
    }

    private synchronized RecentContactImpl store(IMMessage m) {
        String k = key(m.getSessionId(), m.getSessionType());
        Store s = mine();
        List<IMMessage> list = s.sessions.get(k);
        if (list == null) s.sessions.put(k, list = new ArrayList<>());
        list.removeIf(old -> old.getUuid().equals(m.getUuid()));
        list.add(m);
        RecentContactImpl r = s.recents.remove(k);
        if (r == null) r = new RecentContactImpl(m.getSessionId(), m.getSessionType());
        s.recents.put(k, r);
        r.last = m;
        return r;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (NIMServices.auth().getStatus() != StatusCode.LOGINED) {
            message.setStatus(MsgStatusEnum.fail);
            statusObservers.notify(message);
            return Result.fail(1000);
        }
        boolean p2p = message.getSessionType() == SessionTypeEnum.P2P;
        boolean blacked = p2p && NIMServices.friend().inBlackList(message.getSessionId(), SDKCache.getAccount());
        message.setStatus(blacked ? MsgStatusEnum.fail : MsgStatusEnum.success);
        RecentContactImpl r = store(message);
        // The SDK calls its observers on the main thread, whichever thread sent.
        Runnable tell = () -> {
            statusObservers.notify(message);
            recentObservers.notify(Collections.singletonList(r));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) tell.run();
        else new Handler(Looper.getMainLooper()).post(tell);
        if (blacked) return Result.fail(7101);
        // Only P2P messages reach another account here: a team message is stored and reported to
        // the sender alone, whereas the real service delivers it to the team's members.
        if (p2p) NimServer.sendMessage(message.getSessionId(), ((MessageImpl) message).received());
        return Result.ok(null);
    }

    /** Puts a message into its session as sent by the app itself without the wire, such as a call record. */
    public void saveMessage(IMMessage message) {
        // Observers here run on whichever thread called saveMessage, unlike sendMessage above and
        // the real SDK, which call observers on the main thread.
        recentObservers.notify(Collections.singletonList(store(message)));
    }

    /** A message from another account arrives (pushed by NimServer, or by a test); a custom attachment goes through the registered parser as on the wire. */
    public void receive(IMMessage message, String fromAccount) {
        MessageImpl m = (MessageImpl) message;
        m.setFrom(fromAccount);
        m.status = MsgStatusEnum.success;
        if (m.msgType == MsgTypeEnum.custom && parser != null && m.attachment != null) {
            m.attachment = parser.parse(m.attachment.toJson(false));
        }
        RecentContactImpl r = store(m);
        r.unread++;
        // As in saveMessage, these observers run on the caller's thread, not posted to the main
        // thread as the real SDK does.
        receiveObservers.notify(Collections.singletonList(m));
        recentObservers.notify(Collections.singletonList(r));
    }

    public void notifyReceived(List<IMMessage> messages) {
        receiveObservers.notify(messages);
    }

    /** Test hook: a custom notification arrives. */
    public void receiveCustomNotification(CustomNotification notification) {
        notificationObservers.notify(notification);
    }

    /** Test hook: a system message arrives. */
    public void receiveSystemMessage() {
        mine().systemUnread++;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        // No local word list is loaded, so no content is filtered.
        return new LocalAntiSpamResult(0, content);
    }

    @Override
    public synchronized List<IMMessage> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = mine().sessions.get(key(sessionId, sessionType));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(mine().recents.values());
        Collections.reverse(list);
        return Result.ok(list);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContactImpl r : mine().recents.values()) n += r.unread;
        return n;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl r;
        synchronized (this) {
            r = mine().recents.get(key(account, sessionType));
        }
        if (r == null || r.unread == 0) return;
        r.unread = 0;
        recentObservers.notify(Collections.singletonList(r));
    }

    @Override
    public void clearAllUnreadCount() {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            for (RecentContactImpl r : mine().recents.values()) {
                if (r.unread > 0) changed.add(r);
                r.unread = 0;
            }
        }
        if (!changed.isEmpty()) recentObservers.notify(changed);
    }

    /** Drops the conversation from the recent list; its messages stay. */
    @Override
    public synchronized void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        mine().recents.remove(key(account, sessionType));
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        return mine().systemUnread;
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        mine().systemUnread = 0;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.register(observer, register);
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.Observers;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.avchat.protocol.request.impl.IncomingCallEvent;
import com.netease.nimlib.avchat.protocol.response.impl.CalleeAckPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CommonResponsePacket;
import com.netease.nimlib.avchat.protocol.response.impl.IncomingCallPacket;
import com.netease.nimlib.avchat.protocol.response.impl.OnlineIncomingCallPacket;
import com.netease.nimlib.avchat.protocol.response.impl.PeerHangUpPacket;
import com.netease.nimlib.avchat.protocol.response.impl.RecordStateNotify;
import com.netease.nimlib.protocol.PacketSender;
import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.protocol.response.Packet;
import com.netease.nimlib.push.packet.property.PropertyMap;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MessageCache;
import com.netease.nimlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls without media: signalling goes through PacketSender to the in-memory call server below, whose answers
 * and pushes the packet handlers turn into callbacks, events and call records. A call to someone who has the caller
 * on her black list is refused (7101). A call placed stays ringing until the other side answers, which only a test
 * does (peerAck), and an incoming call comes only from a test (peerCall).
 */
public class AVChatManager extends com.netease.nimlib.sdk.avchat.AVChatManager {
    public static class Holder {
        public static final AVChatManager INSTANCE = new AVChatManager();
    }

    private static final byte SERVICE = 9, ACCEPT = 4, HANG_UP = 6, CONTROL = 8;
    private final Observers<AVChatData> incomingCallObservers = new Observers<>();
    private final Observers<AVChatCalleeAckEvent> calleeAckObservers = new Observers<>();
    private final Observers<AVChatCommonEvent> hangUpObservers = new Observers<>();
    private final List<AVChatStateObserverLite> stateObservers = new ArrayList<>();
    private final Map<Long, CallInfo> calls = new HashMap<>();
    private AVChatCameraCapturer capturer;
    private long nextChatId = 1;
    private long currentChatId;
    private boolean rtc, video, previewing, muted, speaker;

    // ---- the call server ----

    /** Answers a request as the call server does; requests it only takes note of get no answer. */
    public synchronized Packet serve(Request request) {
        if (request instanceof IncomingCallEvent) {
            IncomingCallEvent e = (IncomingCallEvent) request;
            IncomingCallPacket p = new IncomingCallPacket();
            if (NIMServices.friend().inBlackList(e.getAccounts().get(0), SDKCache.getAccount())) {
                // The callee has the caller on her black list: the call is refused and does not ring.
                p.setResCode((short) 7101);
                return p;
            }
            p.chatId = nextChatId++;
            p.account = e.getAccounts().get(0);
            p.chatType = e.getChatType();
            p.channelName = "channel-" + p.chatId;
            p.timetag = TimeUtil.currentTimeMillis();
            if (e.getNotifyOption() != null) {
                p.extra = e.getNotifyOption().extendMessage;
                p.pushContent = e.getNotifyOption().apnsContent;
            }
            return p;
        }
        if (request instanceof CallRequest) {
            CommonResponsePacket p = new CommonResponsePacket(request.getCommandId());
            if (request.getCommandId() != CONTROL && !calls.containsKey(((CallRequest) request).chatId)) p.setResCode((short) 404);
            return p;
        }
        return null;
    }

    private static class CallRequest extends Request {
        final long chatId;

        CallRequest(byte command, long chatId) {
            super(SERVICE, command);
            this.chatId = chatId;
        }
    }

    /** Test hook: the callee answers (agree) or rejects the call placed with this chat id. */
    public void peerAck(long chatId, boolean agree) {
        CallInfo info = call(chatId);
        if (info == null) return;
        CalleeAckPacket p = new CalleeAckPacket();
        p.chatId = chatId;
        p.account = info.getAccount();
        p.chatType = info.getChatType().getValue();
        p.agree = agree;
        PacketSender.getInstance().deliver(p);
    }

    /** Test hook: the other side hangs up. */
    public void peerHangUp(long chatId) {
        CallInfo info = call(chatId);
        if (info == null) return;
        PeerHangUpPacket p = new PeerHangUpPacket();
        p.chatId = chatId;
        p.account = info.getAccount();
        p.timetag = TimeUtil.currentTimeMillis();
        PacketSender.getInstance().deliver(p);
        CallRecord record = CallRecordCache.getRecord(chatId);
        if (record != null) NimServer.callEnded(record.toJson());
    }

    /** Test hook: another account calls the current one; returns the chat id. */
    public long peerCall(String account, AVChatType type) {
        OnlineIncomingCallPacket p = new OnlineIncomingCallPacket();
        synchronized (this) {
            p.chatId = nextChatId++;
        }
        p.account = account;
        p.chatType = type.getValue();
        p.channelName = "channel-" + p.chatId;
        p.timetag = TimeUtil.currentTimeMillis();
        PacketSender.getInstance().deliver(p);
        return p.chatId;
    }

    // ---- what the packet handlers call ----

    public void onIncomingCall(CallInfo info) {
        synchronized (this) {
            calls.put(info.getChatId(), info);
        }
        incomingCallObservers.notify(info);
    }

    public void updateCallDuration(String uuid, int duration) {
        IMMessage m = MessageCache.getMessage(uuid);
        if (m == null || !(m.getAttachment() instanceof AVChatAttachment)) return;
        ((AVChatAttachment) m.getAttachment()).setDuration(duration);
        NIMServices.msg().saveMessage(m);
    }

    public void dispatch(AVChatCommonEvent event) {
        switch (event.getEvent()) {
            case CALLEE_ACK_AGREE:
                joined();
                calleeAckObservers.notify((AVChatCalleeAckEvent) event);
                break;
            case CALLEE_ACK_REJECT:
                drop(event.getChatId());
                calleeAckObservers.notify((AVChatCalleeAckEvent) event);
                break;
            case PEER_HANG_UP:
                drop(event.getChatId());
                for (AVChatStateObserverLite o : states()) o.onLeaveChannel();
                hangUpObservers.notify(event);
                break;
            default:
                break;
        }
    }

    // ---- helpers ----

    private synchronized CallInfo call(long chatId) {
        return calls.get(chatId);
    }

    private synchronized void drop(long chatId) {
        calls.remove(chatId);
        if (currentChatId == chatId) currentChatId = 0;
    }

    private synchronized List<AVChatStateObserverLite> states() {
        return new ArrayList<>(stateObservers);
    }

    private void joined() {
        for (AVChatStateObserverLite o : states()) o.onJoinedChannel(200, null, null, 0);
    }

    private static <T> void reply(AVChatCallback<T> callback, int code, T value) {
        if (callback == null) return;
        if (code == 200) callback.onSuccess(value);
        else callback.onFailed(code);
    }

    private void send(byte command, long chatId, Request.Callback callback) {
        Request r = new CallRequest(command, chatId);
        r.callback = callback;
        PacketSender.getInstance().send(r);
    }

    /** Ends the call on this side: the record gets its final state, the server sends the record back and copies it to the app's server. */
    private void end(long chatId) {
        drop(chatId);
        for (AVChatStateObserverLite o : states()) o.onLeaveChannel();
        CallRecord record = CallRecordCache.getRecord(chatId);
        if (record == null || record.isFinished()) return;
        if (record.getState() == AVChatRecordState.Success) {
            record.setDuration((int) ((TimeUtil.currentTimeMillis() - record.getAcceptTime()) / 1000));
        } else {
            boolean outgoing = record.getAccounts().get(0).equals(SDKCache.getAccount());
            record.setState(outgoing ? AVChatRecordState.Canceled : AVChatRecordState.Rejected);
        }
        CallRecordManager.updateRecord(record, record.getState() != AVChatRecordState.Missed);
        RecordStateNotify notify = new RecordStateNotify();
        notify.record = new PropertyMap();
        notify.record.put(10, record.toJson());
        PacketSender.getInstance().deliver(notify);
        NimServer.callEnded(record.toJson());
    }

    // ---- the API ----

    @Override
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCallObservers.register(observer, register);
    }

    @Override
    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAckObservers.register(observer, register);
    }

    @Override
    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUpObservers.register(observer, register);
    }

    @Override
    public synchronized void observeAVChatState(AVChatStateObserverLite observer, boolean register) {
        stateObservers.remove(observer);
        if (register) stateObservers.add(observer);
    }

    @Override
    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        if (NIMServices.auth().getStatus() != StatusCode.LOGINED) {
            reply(callback, 1000, null);
            return;
        }
        IncomingCallEvent e = new IncomingCallEvent(Collections.singletonList(account), type.getValue(), option, false);
        e.callback = (code, result) -> {
            if (code == 200 && result != null) {
                CallInfo info = (CallInfo) result;
                info.setChatType(type);
                synchronized (this) {
                    calls.put(info.getChatId(), info);
                    currentChatId = info.getChatId();
                }
            }
            reply(callback, code, (AVChatData) result);
        };
        PacketSender.getInstance().send(e);
    }

    @Override
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        send(ACCEPT, chatId, (code, result) -> {
            if (code == 200) {
                synchronized (this) {
                    currentChatId = chatId;
                }
                CallRecord record = CallRecordCache.getRecord(chatId);
                if (record != null) {
                    record.setState(AVChatRecordState.Success);
                    record.setAcceptTime(TimeUtil.currentTimeMillis());
                    CallRecordManager.updateRecord(record, false);
                }
                joined();
            }
            reply(callback, code, null);
        });
    }

    @Override
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        send(HANG_UP, chatId, (code, result) -> {
            if (code == 200) end(chatId);
            reply(callback, code, null);
        });
    }

    @Override
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        // The command byte is ignored: the request carries only CONTROL and the chat id, and
        // nothing reaches the other side, whereas the SDK delivers the command to the other side
        // of the call.
        send(CONTROL, chatId, (code, result) -> reply(callback, code, null));
    }

    @Override
    public synchronized long getCurrentChatId() {
        return currentChatId;
    }

    @Override
    public void enableRtc() {
        rtc = true;
    }

    @Override
    public void disableRtc() {
        rtc = video = previewing = false;
    }

    @Override
    public void setParameter(String key, Object value) {
        // No media engine: there is nothing to tune.
    }

    @Override
    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void enableVideo() {
        video = rtc;
    }

    @Override
    public void disableVideo() {
        video = previewing = false;
    }

    @Override
    public boolean startVideoPreview() {
        previewing = video && capturer != null;
        return previewing;
    }

    @Override
    public void stopVideoPreview() {
        previewing = false;
    }

    @Override
    public void setupLocalVideoRender(AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        // No media engine: no video is drawn.
    }

    @Override
    public void setupRemoteVideoRender(String account, AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        // No media engine: no video is drawn.
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        muted = mute;
    }

    @Override
    public boolean isLocalAudioMuted() {
        return muted;
    }

    @Override
    public void setSpeaker(boolean on) {
        speaker = on;
    }

    @Override
    public boolean speakerEnabled() {
        return speaker;
    }
}

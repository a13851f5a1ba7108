/*
 * Routes call-signalling packets by command id to one handler per packet type. Packets that answer
 * a request this client sent look up that request with getRequest and hand a built result, or
 * null, back through notifyResult. Pushed packets are turned into event objects broadcast through
 * AVChatNotifier, and most also create or advance a CallRecord. Incoming calls store a new record
 * as Missed, callee and online acknowledgements move a cached record to Success or Rejected, and a
 * peer hang-up fills in the duration and finishes it. Unlisted command ids are ignored.
 */
package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.SDKCache;
import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.avchat.CallNotifyData;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordCache;
import com.netease.nimlib.avchat.CallRecordManager;
import com.netease.nimlib.avchat.CallRequestResult;
import com.netease.nimlib.avchat.observer.AVChatNotifier;
import com.netease.nimlib.avchat.protocol.request.impl.CallEvent;
import com.netease.nimlib.avchat.protocol.request.impl.CallRecordPacket;
import com.netease.nimlib.avchat.protocol.request.impl.IncomingCallEvent;
import com.netease.nimlib.avchat.protocol.response.impl.CallEventPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CallInfoPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CallNotifyPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CallRequestPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CalleeAckPacket;
import com.netease.nimlib.avchat.protocol.response.impl.CommonResponsePacket;
import com.netease.nimlib.avchat.protocol.response.impl.ControlNotifyPacket;
import com.netease.nimlib.avchat.protocol.response.impl.IncomingCallPacket;
import com.netease.nimlib.avchat.protocol.response.impl.OnlineAckPacket;
import com.netease.nimlib.avchat.protocol.response.impl.OnlineIncomingCallPacket;
import com.netease.nimlib.avchat.protocol.response.impl.PeerHangUpPacket;
import com.netease.nimlib.log.impl.core.LogUtil;
import com.netease.nimlib.protocol.PacketSender;
import com.netease.nimlib.protocol.handler.PacketHandler;
import com.netease.nimlib.protocol.response.Packet;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话模块中回执包的基本处理
 */
public class AVChatResponseHandler extends PacketHandler {
    @Override
    public void handlePacket(Packet packet) {
        // The cast in each branch assumes the packet class matches its command id; a mismatch
        // throws ClassCastException.
        switch (packet.getCommandId()) {
            case 1:
                handleIncomingCall((IncomingCallPacket) packet);
                break;
            case 2:
                handleOnlineIncomingCall((OnlineIncomingCallPacket) packet);
                break;
            case 3:
                handleCallNotify((CallNotifyPacket) packet);
                break;
            case 4: // same process with case 6/8/10
            case 6:
            case 8:
            case 10:
                handleSimpleResponse((CommonResponsePacket) packet);
                break;
            case 5:
                handleCalleeAck((CalleeAckPacket) packet);
                break;
            case 7:
                handlePeerHangUp((PeerHangUpPacket) packet);
                break;
            case 9:
                handleControlNotification((ControlNotifyPacket) packet);
                break;
            case 12:
                handleOnlineAck((OnlineAckPacket) packet);
                break;
            case 13:
                handleCallRequest((CallRequestPacket) packet);
                break;
            case 14:
                handleCallInfo((CallInfoPacket) packet);
                break;
            case 15:
                handleCallEvent((CallEventPacket) packet);
                break;
            default:
                break;
        }
    }


    /**
     * Forwards the event carried by the packet unchanged, with no call record update.
     */
    private void handleCallEvent(CallEventPacket packet) {
        AVChatNotifier.notifyEvent(packet.getEvent());
    }

    /**
     * 请求获取通话信息的响应
     */
    private void handleCallRequest(CallRequestPacket packet) {
        // Wraps the raw packet data so the requester receives it as a CallRequestResult.
        CallRequestResult header = new CallRequestResult();
        header.setData(packet.getData());
        notifyResult(packet, header);
    }

    private void handleCallInfo(CallInfoPacket packet) {
        // The originating request is needed to know whether the caller cancelled it while waiting.
        CallEvent event = (CallEvent) getRequest(packet);

        CallInfo callInfo = null;
        // The result stays null when the server reports failure or the request was cancelled, so a
        // late answer is not delivered as a live call.
        if (packet.isSuccess() && !event.isCanceled()) {
            callInfo = new CallInfo();
            callInfo.setChatId(packet.getChatId());
            // The local uid is taken from the per-account uid map using this client's own account.
            callInfo.setUid(packet.getUidMap().get(SDKCache.getAccount()));
            callInfo.setChannelName(packet.getChannelName());
            callInfo.setTimetag(packet.getTimetag());
            callInfo.setUidMap(packet.getUidMap());
            callInfo.setPushContent(packet.getPushContent());
            callInfo.setTimetag(packet.getTimetag());
            callInfo.setCallTime(packet.getCallTime());
            callInfo.setOnline(false);
            callInfo.setMultiUser(true);
        }

        notifyResult(packet, callInfo);
    }

    private void handleSimpleResponse(CommonResponsePacket packet) {
        // Only the outcome is reported; no result object is built for these commands.
        notifyResult(packet, null);
    }

    private void handleIncomingCall(IncomingCallPacket packet) {
        IncomingCallEvent event = (IncomingCallEvent) getRequest(packet);

        // The record is built before the outcome is known and starts as Missed; later
        // acknowledgements or record packets advance it.
        CallRecord callRecord = new CallRecord();
        callRecord.setChatType(AVChatType.typeOfValue(event.getChatType()));
        // Account list order: own account first, then the accounts named in the outgoing request.
        List<String> accountIds = new ArrayList<>();
        accountIds.add(SDKCache.getAccount());
        accountIds.addAll(event.getAccounts());
        callRecord.setAccounts(accountIds);
        callRecord.setStartTime(TimeUtil.currentTimeMillis());
        callRecord.setState(AVChatRecordState.Missed);
        AVChatNotifyOption notifyOption = event.getNotifyOption();
        if (notifyOption != null) {
            callRecord.setExtra(notifyOption.extendMessage);
        }

        CallInfo callInfo = null;
        if (packet.isSuccess()) {
            // A multi-user call gets no CallInfo here; instead a CallRecordPacket for the channel
            // is sent, and the requester receives null.
            if (event.isMultiUser()) {
                PacketSender.getInstance().send(new CallRecordPacket(packet.getChannelName()));
            } else {
                callInfo = new CallInfo();
                callInfo.setChatId(packet.getChatId());
                callInfo.setUid(packet.getUid());
                callInfo.setChannelName(packet.getChannelName());
                callInfo.setTimetag(packet.getTimetag());
                callInfo.setAccount(packet.getAccount());
                callInfo.setExtra(packet.getExtra());
                callInfo.setPushContent(packet.getPushContent());
                callInfo.setOnline(false);
                callInfo.setMultiUser(false);

                // Only the one-to-one branch copies chat id and channel onto the record, so the
                // record of a multi-user or failed call lacks them.
                callRecord.setChatId(packet.getChatId());
                callRecord.setChannelName(packet.getChannelName());
            }
        }
        // The record is saved even when the request failed.
        notifyResult(packet, callInfo);
        CallRecordManager.updateRecord(callRecord, false);
    }

    private void handleOnlineIncomingCall(OnlineIncomingCallPacket packet) {
        CallInfo callInfo = new CallInfo();
        callInfo.setChatId(packet.getChatId());
        callInfo.setChatType(AVChatType.typeOfValue(packet.getChatType()));
        callInfo.setChannelName(packet.getChannelName());
        callInfo.setAccount(packet.getAccount());
        callInfo.setUid(packet.getUid());
        callInfo.setTimetag(packet.getTimetag());
        callInfo.setExtra(packet.getExtra());
        callInfo.setPushContent(packet.getPushContent());
        callInfo.setCallConfig(packet.getCallConfig());
        callInfo.setOnline(true);
        callInfo.setMultiUser(false);
        // A repeated push still refreshes the record below but does not raise a second
        // incoming-call callback.
        if (!packet.isRepeated()) {
            handleIncomingCallInfo(callInfo);
            LogUtil.info("AVChatResponseHandler", "receive an online incoming call");
        }

        CallRecord callRecord = new CallRecord();
        callRecord.setState(AVChatRecordState.Missed);
        callRecord.setChatType(AVChatType.typeOfValue(packet.getChatType()));
        callRecord.setChannelName(packet.getChannelName());
        callRecord.setChatId(packet.getChatId());
        List<String> accountIds = new ArrayList<>();
        // Here the caller's account comes first and the local account second, the reverse of an
        // outgoing call's list.
        accountIds.add(packet.getAccount());
        accountIds.add(SDKCache.getAccount());
        callRecord.setAccounts(accountIds);
        callRecord.setExtra(callInfo.getExtra());
        CallRecordManager.updateRecord(callRecord, false);
    }

    private void handleCallNotify(CallNotifyPacket packet) {
        CallNotifyData data = packet.isSuccess() ? new CallNotifyData(packet.getData()) : null;
        notifyResult(packet, data);
    }

    private void handleCalleeAck(CalleeAckPacket packet) {
        // Listeners are told first, whether or not a matching record is cached.
        AVChatCalleeAckEvent event = new AVChatCalleeAckEvent(packet.isAgree() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                new CallInfo(packet.getChatId(), packet.getAccount(), AVChatType.typeOfValue(packet.getChatType())));
        AVChatNotifier.notifyEvent(event);

        CallRecord callRecord = CallRecordCache.getRecord(packet.getChatId());
        // Without a cached record for this chat id there is nothing to advance.
        if (callRecord == null) {
            return;
        }
        if (packet.isAgree()) {
            callRecord.setState(AVChatRecordState.Success);
            callRecord.setAcceptTime(TimeUtil.currentTimeMillis());
        } else {
            callRecord.setState(AVChatRecordState.Rejected);
        }
        // The second argument is true only when the callee rejected.
        CallRecordManager.updateRecord(callRecord, callRecord.getState() == AVChatRecordState.Rejected);
    }

    private void handleOnlineAck(OnlineAckPacket packet) {
        // Same flow as handleCalleeAck, but the event also carries the client type that answered
        // and the CallInfo has no account.
        AVChatOnlineAckEvent event = new AVChatOnlineAckEvent(packet.isAgree() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT,
                new CallInfo(packet.getChatId(), null, AVChatType.typeOfValue(packet.getChatType()), packet.getTimetag()), packet.getClientType());
        AVChatNotifier.notifyEvent(event);

        CallRecord callRecord = CallRecordCache.getRecord(packet.getChatId());
        if (callRecord == null) {
            return;
        }
        if (packet.isAgree()) {
            callRecord.setState(AVChatRecordState.Success);
            callRecord.setAcceptTime(TimeUtil.currentTimeMillis());
        } else {
            callRecord.setState(AVChatRecordState.Rejected);
        }
        CallRecordManager.updateRecord(callRecord, callRecord.getState() == AVChatRecordState.Rejected);
    }

    private void handlePeerHangUp(PeerHangUpPacket packet) {
        AVChatCommonEvent event = new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP,
                new CallInfo(packet.getChatId(), packet.getAccount(), AVChatType.UNKNOWN, packet.getTimetag()));
        AVChatNotifier.notifyEvent(event);

        CallRecord callRecord = CallRecordCache.getRecord(packet.getChatId());
        if (callRecord == null) {
            return;
        }
        // 时长未记录时按接通时间计算
        if (callRecord.getDuration() == 0) {
            // Duration is derived only for an unfinished record that was accepted: the seconds
            // between the hang-up timetag and the accept time, truncated, e.g. 1,065,500 −
            // 1,000,000 = 65,500 ms gives 65. Otherwise it stays 0.
            if (!callRecord.isFinished() && callRecord.getAcceptTime() > 0) {
                callRecord.setDuration((int) ((packet.getTimetag() - callRecord.getAcceptTime()) / 1000));
            }
            // The record is saved and posted whenever its duration was 0, even if no duration
            // could be derived.
            CallRecordManager.updateRecord(callRecord, false);
            CallRecordManager.postRecord(callRecord);
        }
        // A record still Missed is left unfinished.
        if (callRecord.getState() != AVChatRecordState.Missed) {
            CallRecordManager.finishRecord(callRecord);
        }
    }

    /**
     * 音视频控制通知
     */
    private void handleControlNotification(ControlNotifyPacket packet) {
        // The packet's command is passed along with the event; the call type is not known here, so
        // UNKNOWN is used.
        AVChatControlEvent event = new AVChatControlEvent(AVChatEventType.CONTROL_NOTIFICATION, new CallInfo(packet.getChatId(), packet.getAccount(), AVChatType.UNKNOWN), packet.getCommand());
        AVChatNotifier.notifyEvent(event);
    }

    private void handleIncomingCallInfo(CallInfo info) {
        // Passes the call to the AVChatManager singleton, which is how online incoming calls from
        // handleOnlineIncomingCall reach it.
        if (info == null) {
            LogUtil.error("AVChatResponseHandler", "receive a incoming call but info is null");
            return;
        }
        AVChatManager.Holder.INSTANCE.onIncomingCall(info);
    }

}

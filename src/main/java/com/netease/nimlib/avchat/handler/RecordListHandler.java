/*
 * Processes a list of call records. Each entry is parsed, stored, and used to refresh the duration
 * on its matching message; if it is still Missed, that message is reported and the record is
 * posted. The value at key 12 of each parsed entry is collected and acknowledged in one request at
 * the end.
 */
package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordManager;
import com.netease.nimlib.avchat.protocol.response.impl.RecordListPacket;
import com.netease.nimlib.notifier.MessageNotifier;
import com.netease.nimlib.protocol.PacketSender;
import com.netease.nimlib.protocol.handler.PacketHandler;
import com.netease.nimlib.protocol.policy.SendPolicy;
import com.netease.nimlib.protocol.request.common.AckRequest;
import com.netease.nimlib.protocol.response.Packet;
import com.netease.nimlib.push.packet.property.PropertyMap;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.MessageCache;
import com.netease.nimlib.session.MessageImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler to process record list
 * 处理通话记录列表
 */
public class RecordListHandler extends PacketHandler {

    @Override
    public void handlePacket(Packet packet) {
        // A failed packet is dropped with no acknowledgement.
        if (!packet.isSuccess()) {
            return;
        }

        RecordListPacket r_packet = (RecordListPacket) packet;
        List<Long> cids = new ArrayList<>(r_packet.getItems().size());
        for (PropertyMap recordItem : r_packet.getItems()) {
            CallRecord callRecord = CallRecord.parse(recordItem.getString(10));

            // Unparsable entries are skipped before their id is collected, so they are not
            // acknowledged.
            if (callRecord == null) {
                continue;
            }

            // The second argument is true for every state except Missed.
            CallRecordManager.updateRecord(callRecord, callRecord.getState() != AVChatRecordState.Missed);

            // The message is looked up by the chat id in string form; if it is absent, both the
            // duration update and the message notification are skipped.
            MessageImpl sessionInfo = (MessageImpl) MessageCache.getMessage(String.valueOf(callRecord.getChatId()));
            if(sessionInfo != null) {
                AVChatManager.Holder.INSTANCE.updateCallDuration(sessionInfo.getUuid(), callRecord.getDuration());
            }

            if (callRecord.getState() == AVChatRecordState.Missed) {
                if (sessionInfo != null) {
                    List<MessageImpl> snapshot = new ArrayList<>();
                    snapshot.add(sessionInfo);
                    MessageNotifier.notifyMessages(snapshot);
                }
                CallRecordManager.postRecord(callRecord);
            }


            long maxSessionId = recordItem.getLong(12);
            cids.add(maxSessionId);
        }

        // One acknowledgement covers all collected ids; it is sent only if at least one entry
        // parsed.
        if (!cids.isEmpty()) {
            AckRequest request = new AckRequest();
            request.setServiceId((byte) 9);
            request.setCommandId((byte) 11);
            request.setIds(cids);
            PacketSender.getInstance().send(request, SendPolicy.STANDARD);
        }
    }
}

/*
 * Handles a single record-state notification: the record is parsed, marked finished, stored, and
 * its duration is copied to the message matching its chat id.
 */
package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordManager;
import com.netease.nimlib.avchat.protocol.response.impl.RecordStateNotify;
import com.netease.nimlib.protocol.handler.PacketHandler;
import com.netease.nimlib.protocol.response.Packet;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.MessageCache;
import com.netease.nimlib.session.MessageImpl;

/**
 * Handler to process record state notification.
 * 通话记录状态通知处理
 */
public class RecordStateHandler extends PacketHandler {

    @Override
    public void handlePacket(Packet packet) {
        if (!packet.isSuccess()) {
            return;
        }
        RecordStateNotify notification = (RecordStateNotify) packet;
        // Field 10 holds the serialized call record; as in the list handler, a null parse result
        // is ignored.
        CallRecord record = CallRecord.parse(notification.getRecord().getString(10));
        if (record == null) {
            return;
        }
        // Marked finished before storing; handlePeerHangUp derives a duration only for records not
        // marked finished.
        record.setFinished(true);
        // Unlike the list handler, the second argument here is true only for a Missed record.
        CallRecordManager.updateRecord(record, record.getState() == AVChatRecordState.Missed);

        // A missing message is tolerated; only the duration sync is skipped.
        MessageImpl sessionInfo = (MessageImpl) MessageCache.getMessage(String.valueOf(record.getChatId()));
        if(sessionInfo != null) {
            AVChatManager.Holder.INSTANCE.updateCallDuration(sessionInfo.getUuid(), record.getDuration());
        }

    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MessageCache;
import com.netease.nimlib.session.MessageImpl;

import java.util.List;

/** Keeps call records and writes each call into the one-to-one session as a call message. */
public class CallRecordManager {
    /** Stores the record; with post set, its call message is written too. */
    public static void updateRecord(CallRecord record, boolean post) {
        CallRecordCache.putRecord(record);
        if (post) postRecord(record);
    }

    public static void postRecord(CallRecord record) {
        String key = String.valueOf(record.getChatId());
        IMMessage message = MessageCache.getMessage(key);
        if (message == null) {
            List<String> accounts = record.getAccounts();
            boolean outgoing = accounts.get(0).equals(SDKCache.getAccount());
            MessageImpl m = new MessageImpl(outgoing ? accounts.get(1) : accounts.get(0), SessionTypeEnum.P2P, MsgTypeEnum.avchat);
            if (!outgoing) m.setFrom(accounts.get(0));
            m.setAttachment(new AVChatAttachment(record.getChatType(), record.getState(), record.getDuration()));
            m.setStatus(MsgStatusEnum.success);
            MessageCache.putMessage(key, m);
            MessageCache.putMessage(m.getUuid(), m);
            message = m;
        } else {
            AVChatAttachment a = (AVChatAttachment) message.getAttachment();
            a.setState(record.getState());
            a.setDuration(record.getDuration());
        }
        NIMServices.msg().saveMessage(message);
    }

    public static void finishRecord(CallRecord record) {
        record.setFinished(true);
        CallRecordCache.putRecord(record);
    }
}

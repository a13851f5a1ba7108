// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.avchat;

import java.util.HashMap;
import java.util.Map;

public class CallRecordCache {
    private static final Map<Long, CallRecord> records = new HashMap<>();

    public static synchronized CallRecord getRecord(long chatId) {
        return records.get(chatId);
    }

    static synchronized void putRecord(CallRecord record) {
        records.put(record.getChatId(), record);
    }
}

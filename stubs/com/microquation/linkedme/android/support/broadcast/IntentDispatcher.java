// Stand-in for LinkedME's in-app broadcast dispatcher.
package com.microquation.linkedme.android.support.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class IntentDispatcher {
    private static IntentDispatcher instance;
    private final LocalBroadcastManager manager;

    private IntentDispatcher(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized IntentDispatcher getInstance(Context context) {
        if (instance == null) instance = new IntentDispatcher(context);
        return instance;
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}

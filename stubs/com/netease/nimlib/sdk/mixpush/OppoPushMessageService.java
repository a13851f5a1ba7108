// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Oppo push for NIM; no push service runs here, so nothing arrives. */
public class OppoPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

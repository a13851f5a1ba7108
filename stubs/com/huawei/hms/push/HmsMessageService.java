// Stand-in for Huawei HMS Push's message service (no push service here: no token ever arrives).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike the real service, which returns a binder.
        return null;
    }
}

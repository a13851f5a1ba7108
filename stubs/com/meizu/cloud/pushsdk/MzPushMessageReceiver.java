// Stand-in for Meizu push's receiver base (no push service here: nothing is delivered).
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty here, unlike the real receiver, which dispatches to its callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String pushId) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }
}

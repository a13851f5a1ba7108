/*
 * Xiaomi push receiver built on the NetEase mixed-push base class. After the superclass handles a
 * command result, it logs the registration ID when a register command succeeds.
 */
package com.pelmebex.parknine.push;

import android.content.Context;

import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.List;

public class MiPushReceiver extends MiPushMessageReceiver {
    @Override
    public void onCommandResult(Context context, final MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Logger.e("小米推送....");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if ("register".equals(command)) {
            // Only a result code of 0 counts as success, and the first command argument is then
            // taken as the registration ID. Other commands and failures log only the generic line
            // above.
            if (message.getResultCode() == 0L) {
                String mRegID = arguments.get(0);
                Logger.e("mRegID:" + mRegID);
                StatisticManager.Instance().logToLocalFile("mRegID:" + mRegID);
            }
        }
    }
}

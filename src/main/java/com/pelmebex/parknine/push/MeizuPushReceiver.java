/*
 * Meizu push receiver built on the NetEase mixed-push base class. It defers to the superclass and
 * also records the push ID reported with each registration status.
 */
package com.pelmebex.parknine.push;

import android.content.Context;

import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;
import com.orhanobut.logger.Logger;

public class MeizuPushReceiver extends MeiZuPushReceiver {
    /**
     * Overrides only to call the superclass; the push ID is logged from onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        Logger.e("魅族推送ID:" + registerStatus.getPushId());
        StatisticManager.Instance().logToLocalFile("魅族推送ID:" + registerStatus.getPushId());
    }
}

/*
 * Huawei push service callback that first runs the base handling, then writes each new push token
 * to the log and to a local statistics file.
 */
package com.pelmebex.parknine.push;

import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.netease.nimlib.mixpush.hw.HWPushService;
import com.orhanobut.logger.Logger;

public class HwPushMessageService  extends HWPushService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Logger.e("华为推送token:" + s);
        StatisticManager.Instance().logToLocalFile("华为推送token:" + s);
    }
}

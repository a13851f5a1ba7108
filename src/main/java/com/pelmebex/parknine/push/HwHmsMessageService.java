/*
 * Receives new push tokens from Huawei's push service. It lets the superclass handle each token,
 * then writes it to the console logger and a local statistics file.
 */
package com.pelmebex.parknine.push;

import com.huawei.hms.push.HmsMessageService;
import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.orhanobut.logger.Logger;

public class HwHmsMessageService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.e("华为推送token:" + token);
        StatisticManager.Instance().logToLocalFile("华为推送token:" + token);
    }
}

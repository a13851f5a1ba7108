/*
 * Carries one lottery info; the setter stores it and returns the same object for chaining.
 */
package com.pelmebex.xchat_android_core.activity.event;

import com.pelmebex.xchat_android_core.activity.bean.LotteryInfo;

public class ActivityEvent {

    private LotteryInfo lotteryInfo;

    public LotteryInfo setLotteryInfo(LotteryInfo lotteryInfo) {

        this.lotteryInfo = lotteryInfo;
        return lotteryInfo;
    }
}

/*
 * Callback with one void, no-argument method, so listeners receive only the signal itself.
 */
package com.pelmebex.xchat_android_core.gift;

public interface ChargeListener {

    /**
     * 需要充值
     */
    void onNeedCharge();
}

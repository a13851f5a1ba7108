/*
 * Maps the phone-state strings passed to callStateChanged onto a three-value enum. It keeps the
 * latest value for getPhoneCallState and forwards each call to at most one listener.
 */
package com.pelmebex.xchat_android_core.im.state;

import android.telephony.TelephonyManager;

/**
 * 系统电话状态：callStateChanged 收到 TelephonyManager 的 EXTRA_STATE_* 字符串
 */
public class PhoneCallStateModel implements IPhoneCallStateModel {

    public enum PhoneCallStateEnum {
        IDLE,
        INCOMING_CALL,
        DIALING_OUT
    }

    public interface PhoneCallStateListener {
        void onCallStateChanged(PhoneCallStateEnum state);
    }

    /**
     * Starts as IDLE, so getPhoneCallState is never null, even before the first callStateChanged.
     */
    private PhoneCallStateEnum state = PhoneCallStateEnum.IDLE;
    private PhoneCallStateListener listener;

    @Override
    public void setCallStateListener(PhoneCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public PhoneCallStateEnum getPhoneCallState() {
        return state;
    }

    @Override
    public void callStateChanged(String state) {
        // Comparing from the constant's side means a null state falls through to IDLE, as do
        // EXTRA_STATE_IDLE and any other string.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            this.state = PhoneCallStateEnum.INCOMING_CALL;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            this.state = PhoneCallStateEnum.DIALING_OUT;
        } else {
            this.state = PhoneCallStateEnum.IDLE;
        }
        // The listener is told on every call, even when the state did not change. A new
        // setCallStateListener replaces the old listener, and null turns notification off.
        if (listener != null) {
            listener.onCallStateChanged(this.state);
        }
    }
}

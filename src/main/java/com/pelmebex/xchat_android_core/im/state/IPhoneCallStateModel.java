/*
 * Lets callers register a call-state listener, read the current phone call state, and report a
 * state change given as a string.
 */
package com.pelmebex.xchat_android_core.im.state;

import com.pelmebex.xchat_android_core.base.IModel;

public interface IPhoneCallStateModel extends IModel {

    void setCallStateListener(PhoneCallStateModel.PhoneCallStateListener listener);

    PhoneCallStateModel.PhoneCallStateEnum getPhoneCallState();

    void callStateChanged(String state);
}

/*
 * Bus event wrapping one Integer, passed unchanged to the BaseBusEvent constructor.
 */
package com.pelmebex.xchat_android_core.pay.event;

import com.pelmebex.xchat_android_core.base.BaseBusEvent;

/**
 * 收到在线包裹消息
 */
public class RecieveGiftKnapMsgEvent extends BaseBusEvent<Integer> {

    public RecieveGiftKnapMsgEvent (Integer s) {
        super(s);
    }
}

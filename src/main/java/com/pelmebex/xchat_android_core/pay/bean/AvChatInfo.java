/*
 * Serializable holder pairing a long duration with a price kept as text.
 */
package com.pelmebex.xchat_android_core.pay.bean;

import java.io.Serializable;

public class AvChatInfo implements Serializable {
    public long duration;
    public String price;
}

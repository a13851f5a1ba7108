/*
 * Holds one channel string, read-only through getChannel.
 */
package com.pelmebex.xchat_android_core.linked.bean;

public class LinkedInfo {
    private String channel;

    public String getChannel() {
        return channel;
    }
}

/*
 * Event whose only payload is the gender, as a public int.
 */
package com.pelmebex.xchat_android_core.user.event;

/**
 * 性别确定后刷新广场
 */
public class RefreshSquareEvent {
    public int gender;

    public RefreshSquareEvent(int gender) {
        this.gender = gender;
    }
}

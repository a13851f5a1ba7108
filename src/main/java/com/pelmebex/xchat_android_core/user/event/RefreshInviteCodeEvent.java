/*
 * Marker event with no fields; posting it is the whole signal.
 */
package com.pelmebex.xchat_android_core.user.event;

public class RefreshInviteCodeEvent {
}

/*
 * Lombok generates accessors, equals, hashCode and toString for uid.
 */
package com.pelmebex.xchat_android_core.auth.event;

import lombok.Data;

/**
 * 用户登陆事件
 */
@Data
public class LoginEvent {
    private long uid;
}

/*
 * Event wrapping one UserInfo in a public, mutable field; the constructor stores the reference as
 * given.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.UserInfo;

/**
 * 登录后取到了完整的当前用户资料
 */
public class LoginWithUserInfoEvent {
    public UserInfo userInfo;

    public LoginWithUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * Event wrapping one UserInfo in a public, mutable field; the constructor stores the reference as
 * given.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.UserInfo;

/**
 * 当前用户资料不全（性别、昵称或头像），需要补全
 */
public class NeedCompleteInfoEvent {
    public UserInfo userInfo;

    public NeedCompleteInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * Event wrapping one UserInfo in a public field, stored by reference.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.UserInfo;

/**
 * 从服务器取到了某个用户的资料
 */
public class OtherUserInfoEvent {
    public UserInfo userInfo;

    public OtherUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

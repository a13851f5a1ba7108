/*
 * Carries the result map by reference. Being a LinkedHashMap, it iterates users in the order they
 * were put in.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.UserInfo;

import java.util.LinkedHashMap;

/**
 * 按 uid 列表查询用户资料的结果
 */
public class RequestUserInfoMapEvent {
    public LinkedHashMap<Long, UserInfo> userInfoMap;

    public RequestUserInfoMapEvent(LinkedHashMap<Long, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }
}

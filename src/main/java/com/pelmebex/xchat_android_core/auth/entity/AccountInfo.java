/*
 * Three fields with getters and no setters: the numeric uid, the API access_token and the NetEase
 * IM token. They arrive as the data of LoginResult.
 */
package com.pelmebex.xchat_android_core.auth.entity;

import java.io.Serializable;

/**
 * 登录返回的账号信息：用户 uid、接口 access_token 与云信 token
 */
public class AccountInfo implements Serializable {
    private long uid;
    private String access_token;
    private String netEaseToken;

    public long getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }
}

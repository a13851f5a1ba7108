/*
 * Exception holding a string ServiceResult and an openid, both read through getters; it calls no
 * message constructor, so getMessage returns null.
 */
package com.pelmebex.xchat_android_core.auth.exception;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

/**
 * 老用户登陆异常
 */
public class OldMemberException extends Exception {
    private ServiceResult<String> data;
    private String openid;

    public OldMemberException(ServiceResult<String> data, String openid) {
        this.data = data;
        this.openid = openid;
    }
    public ServiceResult<String> getData() {
        return data;
    }

    public String getOpenid() {
        return openid;
    }
}

/*
 * Exception holding a public int type and openid; it sets no message, so getMessage returns null.
 */
package com.pelmebex.xchat_android_core.auth.exception;

/**
 * 账号不存在
 */
public class AccountUnExistException extends Exception {

    public int type;
    public String openid;

    public AccountUnExistException(int type, String openid) {
        this.type = type;
        this.openid = openid;
    }
}

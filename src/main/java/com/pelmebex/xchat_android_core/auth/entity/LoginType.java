package com.pelmebex.xchat_android_core.auth.entity;

/**
 * Codes for the way a user signs in.
 */
public interface LoginType {

    /**
     * if you do not use sms code to login, please use one click to log in.
     */
    @Deprecated
    int PASSWORD = 1;

    /**
     * Use this or ONE_CLICK in place of the deprecated PASSWORD.
     */
    int SMS_CODE = 2;

    int ONE_CLICK = 3;

}

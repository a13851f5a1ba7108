/*
 * Exception carrying a message and a long date, which getDate reads back unchanged.
 */
package com.pelmebex.xchat_android_core.auth.exception;

/**
 * 封号异常
 */
public class BanAccountException extends Exception {

    private long date;

    public BanAccountException(String message, long date) {
        super(message);
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}

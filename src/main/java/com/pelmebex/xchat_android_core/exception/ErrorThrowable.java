/*
 * Throwable subclass whose constructors pass the message, the cause or both unchanged to
 * Throwable; its error codes are kept as strings.
 */
package com.pelmebex.xchat_android_core.exception;

/**
 * 错误处理类
 */
public class ErrorThrowable extends Throwable {

    public static final String ACCOUNT_NULL_ERROR = "500100";
    public static final String ROOM_INFO_NULL_ERROR = "50012";

    /**
     * Declares no members, retention or target, so it only marks which strings the constructors
     * expect.
     */
    public @interface ErrorStr {

    }

    public ErrorThrowable(@ErrorStr String message) {
        super(message);
    }

    public ErrorThrowable(@ErrorStr String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorThrowable(Throwable cause) {
        super(cause);
    }
}

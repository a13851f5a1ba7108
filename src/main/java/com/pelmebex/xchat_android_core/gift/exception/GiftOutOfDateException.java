/*
 * Extends Throwable directly, so a catch of Exception will not catch it.
 */
package com.pelmebex.xchat_android_core.gift.exception;

public class GiftOutOfDateException extends Throwable {
    /**
     * code is static and shared by every instance, and it is not part of the message.
     */
    public static final int code = 8000;
    public GiftOutOfDateException(String s) {
        super(s);
    }
}

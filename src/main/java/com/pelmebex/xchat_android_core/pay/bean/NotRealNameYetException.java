/*
 * Checked exception that carries a server error code next to its message; PaymentActivity turns
 * that code into its result code string.
 */
package com.pelmebex.xchat_android_core.pay.bean;

/**
 * 未实名认证（服务端 10108），不能充值
 */
public class NotRealNameYetException extends Exception {
    private final int code;

    public NotRealNameYetException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

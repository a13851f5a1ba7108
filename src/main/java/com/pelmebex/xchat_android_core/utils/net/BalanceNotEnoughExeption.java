/*
 * A checked exception that carries a message, plus a public static integer code of 2103.
 */
package com.pelmebex.xchat_android_core.utils.net;

public class BalanceNotEnoughExeption extends Exception {

    public BalanceNotEnoughExeption(String message) {
        super(message);
    }

    public static final int code = 2103;
}

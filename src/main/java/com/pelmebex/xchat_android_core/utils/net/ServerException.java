/*
 * A checked exception that only passes its message to Exception.
 */
package com.pelmebex.xchat_android_core.utils.net;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}

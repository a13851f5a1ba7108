/*
 * Result callback: onSuccess delivers a value, onError an error code and message.
 */
package com.pelmebex.parknine.avchat.callback;

public interface AvChatCallback<T> {
    void onSuccess(T t);

    void onError(int code, String message);
}

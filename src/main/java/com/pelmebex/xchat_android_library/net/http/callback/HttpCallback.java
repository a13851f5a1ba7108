/*
 * Callback pair for a request: onSuccess with the parsed data, or onFail with a code and message.
 */
package com.pelmebex.xchat_android_library.net.http.callback;

/**
 * 网络请求回调
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String error);
}

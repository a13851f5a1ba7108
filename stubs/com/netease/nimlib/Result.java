// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** The outcome of a request the in-memory SDK has already carried out; callbacks run at once on the caller's thread. */
public class Result<T> implements InvocationFuture<T> {
    public final int code;
    public final T value;
    public final Throwable exception;

    private Result(int code, T value, Throwable exception) {
        this.code = code;
        this.value = value;
        this.exception = exception;
    }

    public static <T> Result<T> ok(T value) {
        return new Result<>(200, value, null);
    }

    public static <T> Result<T> fail(int code) {
        return new Result<>(code, null, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        if (exception != null) callback.onException(exception);
        else if (code == 200) callback.onSuccess(value);
        else callback.onFailed(code);
    }
}

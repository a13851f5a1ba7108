/*
 * Adapts a SingleObserver to two optional hooks that do nothing by default: accept gets the value
 * or a display message, and acceptThrowable gets the value or the raw throwable.
 */
package com.pelmebex.xchat_android_core.utils.net;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import java.net.UnknownHostException;

public abstract class DontWarnObserver<T> implements SingleObserver<T> {
    @Override
    public void onSuccess(T t) {
        accept(t, null);
        acceptThrowable(t, null);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e != null ? e.getMessage() : null;
        if (e instanceof UnknownHostException) {
            msg = "网络错误";
        }
        // The message falls back to the network-error text when e is null, has an empty message,
        // or is an UnknownHostException.
        accept(null, !TextUtils.isEmpty(msg) ? msg : "网络错误");
        acceptThrowable(null, e);
    }

    public void accept(T t, String msg) {

    }

    public void acceptThrowable(T t, Throwable throwable) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}

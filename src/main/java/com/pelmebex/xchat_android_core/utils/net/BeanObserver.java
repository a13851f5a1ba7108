package com.pelmebex.xchat_android_core.utils.net;

import io.reactivex.disposables.b_2;
import io.reactivex.w;

/**
 * Subclasses implement only onSuccess and onErrorMsg; subscription is ignored, so nothing here can
 * dispose the stream.
 */
public abstract class BeanObserver<T> implements w<T> {
    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onError(Throwable e) {
        // A null message becomes "" so onErrorMsg never receives null.
        if (e.getMessage() == null) {
            onErrorMsg("");
        } else {
            onErrorMsg(e.getMessage());
        }
    }

    public abstract void onErrorMsg(String msgErr);

    @Override
    public void onSubscribe(b_2 d) {

    }
}

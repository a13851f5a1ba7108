/*
 * A base SingleObserver that leaves success handling to subclasses and reduces every error to its
 * message string. onErrorMsg gets an empty string when the throwable has no message. The
 * Disposable from onSubscribe is discarded.
 */
package com.pelmebex.xchat_android_core.utils.net;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public abstract class BeanObserver<T> implements SingleObserver<T> {
    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onError(Throwable e) {
        if (e.getMessage() == null) {
            onErrorMsg("");
        } else {
            onErrorMsg(e.getMessage());
        }
    }

    public abstract void onErrorMsg(String msgErr);

    @Override
    public void onSubscribe(Disposable d) {

    }
}

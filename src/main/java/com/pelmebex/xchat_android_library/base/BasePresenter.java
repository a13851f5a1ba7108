/*
 * Gives a presenter a lifecycle event stream and a nullable reference to its view. The host calls
 * attachMvpView and onCreatePresenter when it starts, and onDestroyPresenter and detachMvpView
 * when it ends. The emitted events drive the transformers that end Rx streams. Subclasses read
 * mMvpView, which is null before attach and after detach.
 */
package com.pelmebex.xchat_android_library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP的Presenter，随View创建和销毁
 */
public class BasePresenter<V extends MvpView> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * onCreatePresenter still sees that the presenter is alive.
     */
    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();
    protected V mMvpView;

    public void attachMvpView(V view) {
        mMvpView = view;
    }

    public void detachMvpView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(PresenterEvent.CREATE);
    }

    public void onDestroyPresenter() {
        lifecycleSubject.onNext(PresenterEvent.DESTROY);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, new Function<PresenterEvent, PresenterEvent>() {
            @Override
            public PresenterEvent apply(PresenterEvent event) {
                // Pairs CREATE with DESTROY so a bound stream completes at destroy; binding when
                // the latest event is already DESTROY ends in OutsideLifecycleException.
                if (event == PresenterEvent.CREATE) return PresenterEvent.DESTROY;
                throw new OutsideLifecycleException("Presenter is destroyed");
            }
        });
    }
}

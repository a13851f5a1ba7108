/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * subscribers filter it by class. Subscribers see only events posted after they subscribe.
 */
package com.pelmebex.xchat_android_library.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线，按事件类型订阅
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public static void post(Object event) {
        INSTANCE.bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType keeps instances of the class and of its subclasses.
        return bus.ofType(type);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        // BUFFER holds events without bound while a slow subscriber catches up.
        return toObservable(type).toFlowable(BackpressureStrategy.BUFFER);
    }

    public static <T> void subscribe(Class<T> type, CompositeDisposable disposables, Consumer<T> consumer) {
        // Adding the subscription to the caller's CompositeDisposable lets it be cut off by
        // clearing or disposing that container.
        disposables.add(INSTANCE.toObservable(type).subscribe(consumer));
    }
}

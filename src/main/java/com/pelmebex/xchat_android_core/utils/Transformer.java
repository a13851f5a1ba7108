/*
 * A reusable SingleTransformer that subscribes upstream on the RxJava IO pool, moves emissions to
 * the Android main thread, then passes each success value through a flatMap step.
 */
package com.pelmebex.xchat_android_core.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public class Transformer<T> implements SingleTransformer<T, T> {
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // observeOn comes before flatMap, so the mapping function runs on the main thread.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<T, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(T t) throws Exception {

                        return null;
                    }
                });
    }

}

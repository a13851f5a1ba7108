package com.pelmebex.xchat_android_core.utils;

import io.reactivex.android.b.a_2;
import io.reactivex.b0.h;
import io.reactivex.u;
import io.reactivex.y;
import io.reactivex.z;

/**
 * Stream transformer whose output element type matches its input type.
 */
public class Transformer<T> implements z<T, T> {
    @Override
    public y<T> apply(u<T> upstream) {
        return upstream.y(io.reactivex.f0.a_2.b())
                .r(a_2.a())
                .o(new h<T, y<? extends T>>() {
                    @Override
                    public y<? extends T> apply(T t) throws Exception {

                        return null;
                    }
                });
    }

}

/*
 * Runs RxJava network requests that return ServiceResult. execute subscribes to a request and maps
 * each result or error onto HttpCallback onSuccess or onFail. The function getters serve flatMap
 * and onErrorResumeNext: they unwrap data or turn failures into plain Throwables. Transformer runs
 * a Single's work on the io scheduler and delivers results on the Android main thread. getContext
 * gives subclasses the application context.
 */
package com.pelmebex.xchat_android_core.base;

import android.content.Context;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseModel implements IModel {

    /**
     * 执行网络请求
     */
    public <T> void execute(Observable<? extends ServiceResult<T>> observable,
                            final HttpCallback<T> callBack) {
        // No schedulers are set here, so the callback runs on whatever thread the source emits on.
        observable
                .subscribe(new DisposableObserver<ServiceResult<T>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            String message = e.getMessage();
                            // Only UnknownHostException and TimeoutException get fixed
                            // network-error and timeout texts; other errors pass their own
                            // message, which may be null. Every failure path reports code -1.
                            if (e instanceof UnknownHostException) {
                                message = "网络错误";
                            } else if (e instanceof TimeoutException) {
                                message = "请求超时";
                            }
                            callBack.onFail(-1, message);
                        }
                    }

                    @Override
                    public void onNext(ServiceResult<T> serviceResult) {
                        // A success hands its data to onSuccess; a failure sends getError's text,
                        // and a null result sends a fixed unknown-error text.
                        if (serviceResult != null) {
                            if (serviceResult.isSuccess()) {
                                if (callBack != null)
                                    callBack.onSuccess(serviceResult.getData());
                            } else {
                                if (callBack != null)
                                    callBack.onFail(-1, serviceResult.getError());
                            }
                        } else {
                            if (callBack == null)
                                return;
                            callBack.onFail(-1, "未知错误!");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 对于返回值为Single的网络请求进行简单封装
     */
    public <T> void execute(Single<? extends ServiceResult<T>> single,
                            final HttpCallback<T> callBack) {
        // A Single emits once, so after conversion the same callback mapping covers its single
        // result or error.
        execute(single.toObservable(), callBack);
    }

    /**
     * 获取全局上下文
     */
    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }


    protected <T> Function<ServiceResult<T>, ObservableSource<T>> getFunction() {
        // For flatMap: a null or unsuccessful result becomes an error, the latter with code and
        // message joined by a hyphen, e.g. code 1 and message busy give "1-busy". RxJava 2's just
        // rejects null data with a NullPointerException.
        return roomInfoServiceResult -> {
            if (roomInfoServiceResult == null) {
                return Observable.error(new Throwable("roomInfoServiceResult == null"));
            }
            if (roomInfoServiceResult.isSuccess()) {
                return Observable.just(roomInfoServiceResult.getData());
            }
            return Observable.error(new Throwable(roomInfoServiceResult.getCode() + "-" + roomInfoServiceResult.getErrorMessage()));
        };
    }

    /**
     * 将请求异常转换为带错误信息的异常
     */
    protected <T> Function<Throwable, ObservableSource<? extends ServiceResult<T>>> getCommonExceptionFunction() {
        // For onErrorResumeNext: the original error's message is dropped; only whether it is an
        // UnknownHostException picks the code, and the new text is whatever getErrorMessage yields
        // for it.
        return throwable -> {
            ServiceResult<T> result = new ServiceResult<T>();
            if (throwable instanceof UnknownHostException) {
                result.setCode(50010);
            } else {
                result.setCode(50011);
            }
            return Observable.error(new Throwable(result.getErrorMessage()));
        };
    }

    /**
     * 成功时取出数据，失败时转为异常
     */
    protected <T> Function<ServiceResult<T>, SingleSource<T>> getSingleFunction() {
        // Single form of getFunction, but the failure text is only getErrorMessage, with no code
        // prefix.
        return response -> {
            if (response == null) {
                return Single.error(new Throwable("roomInfoServiceResult == null"));
            } else {
                if (response.isSuccess()) {
                    return Single.just(response.getData());
                } else {
                    return Single.error(new Throwable(response.getErrorMessage()));
                }
            }
        };
    }

    /**
     * Same code choice as getCommonExceptionFunction, emitted as a Single error.
     */
    protected <T> Function<Throwable, SingleSource<? extends ServiceResult<T>>> getSingleCommonExceptionFunction() {
        return throwable -> {
            ServiceResult<T> result = new ServiceResult<T>();
            if (throwable instanceof UnknownHostException) {
                result.setCode(50010);
            } else {
                result.setCode(50011);
            }
            return Single.error(new Throwable(result.getErrorMessage()));
        };
    }

    /**
     * Inner class, so each instance needs an enclosing BaseModel, e.g. created inside a subclass
     * and passed to compose.
     */
    public class Transformer<T> implements SingleTransformer<T, T> {

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

}

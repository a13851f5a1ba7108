/*
 * Builds RxJava SingleTransformers that unwrap ServiceResult responses into their data, or into a
 * Throwable carrying a user-facing message. handleCommon and handleIgnoreData also run the request
 * on the IO pool, deliver on the Android main thread and map IOExceptions. handleStringData and
 * handleBeanData only unwrap and leave threading to the caller. getValidMessage supplies
 * DEFAULT_MSG when a failed result has no message.
 */
package com.pelmebex.xchat_android_core.utils.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.io.IOException;

public class RxHelper {
    /**
     * getValidMessage, and so createThrowable, use this when a result or its message is missing.
     */
    public static final String DEFAULT_MSG = "网络错误,请检查网络后再试！";

    /**
     * Supplies a fallback value for handleCommon when a successful result has null data.
     */
    public interface NullHandle<T> {
        T createT();
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon(NullHandle<T> nullHandle) {
        return upstream -> upstream.flatMap(result -> {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    return Single.just(result.getData());
                } else if (nullHandle != null && nullHandle.createT() != null) {
                    return Single.just(nullHandle.createT());
                } else {
                    Logger.d("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                    return Single.error(new Throwable("接口返回的data字段为空了，且NullHandle.createT没有返回T对象"));
                }
            } else {
                return Single.error(new Throwable(getValidMessage(result)));
            }
        }).compose(handleSchedulers())
                .compose(handleException());
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon() {
        return handleCommon(null);
    }

    /**
     * 一般是忽略data数据，只根据success提示
     */
    public static SingleTransformer<ServiceResult<JsonElement>, String> handleIgnoreData() {
        return handleIgnoreData("");
    }

    /**
     * Scheduling and exception mapping come before flatMap, so the success check runs on the main
     * thread. A success emits extraMsg, or an empty string when extraMsg is null.
     */
    public static SingleTransformer<ServiceResult<JsonElement>, String> handleIgnoreData(String extraMsg) {
        return upstream -> upstream.compose(handleSchAndExce())
                .flatMap(jsonElementServiceResult -> {
                    if (jsonElementServiceResult.isSuccess()) {
                        return Single.just(extraMsg == null ? "" : extraMsg);
                    } else {
                        return Single.error(createThrowable(jsonElementServiceResult));
                    }
                });
    }

    public static <T> SingleTransformer<T, T> handleSchAndExce() {
        return upstream -> upstream.compose(handleSchedulers())
                .compose(handleException());
    }

    public static <T> SingleTransformer<T, T> handleException() {
        return upstream -> upstream.onErrorResumeNext(throwable -> {
            // Only IOException and its subclasses are replaced by a fixed message; every other
            // error passes through unchanged.
            if (throwable instanceof IOException) {
                return Single.error(new Throwable("网络异常，加载失败"));
            } else {
                return Single.error(throwable);
            }
        });
    }

    public static <T> SingleTransformer<T, T> handleSchedulers() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static SingleTransformer<ServiceResult<String>, String> handleStringData() {
        return upstream -> upstream.flatMap(stringServiceResult -> {
            if (stringServiceResult.isSuccess()) {
                // A successful result with null data emits the fixed success text instead of
                // failing.
                return Single.just(stringServiceResult.getData() == null ? "成功" : stringServiceResult.getData());
            } else {
                return Single.error(new Throwable(TextUtils.isEmpty(stringServiceResult.getMessage()) ? "未知错误" : stringServiceResult.getMessage()));
            }
        });
    }

    public static Throwable createThrowable(ServiceResult result) {
        return new Throwable(getValidMessage(result));
    }

    /**
     * For example, a failed result with an empty message gives DEFAULT_MSG, while one with a
     * non-empty message returns that message.
     */
    public static String getValidMessage(ServiceResult result) {
        return result == null || TextUtils.isEmpty(result.getMessage()) ? DEFAULT_MSG : result.getMessage();
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> handleBeanData() {
        return upstream -> upstream.flatMap(result -> {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    return Single.just(result.getData());
                } else {
                    return Single.error(new Throwable("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。"));
                }
            } else {
                // No fallback applies here, unlike in getValidMessage, so a failure without a
                // message yields a Throwable whose message is null.
                return Single.error(new Throwable(result.getMessage()));
            }
        });
    }
}

package com.pelmebex.xchat_android_core.utils.net;

import android.text.TextUtils;

import com.google.gson.k;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.orhanobut.logger.f;

import io.reactivex.android.b.a_2;
import io.reactivex.u;
import io.reactivex.z;

import java.io.IOException;

public class RxHelper {
    /**
     * Shown whenever a failed result carries no message.
     */
    public static final String DEFAULT_MSG = "网络错误,请检查网络后再试！";

    public interface NullHandle<T> {
        T createT();
    }

    /**
     * Unwraps ServiceResult to its data, then applies the schedulers and IO-error mapping. A
     * successful result with null data is accepted only when nullHandle supplies a non-null value.
     */
    public static <T> z<ServiceResult<T>, T> handleCommon(NullHandle<T> nullHandle) {
        return upstream -> upstream.o(result -> {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    return u.p(result.getData());
                } else if (nullHandle != null && nullHandle.createT() != null) {
                    return u.p(nullHandle.createT());
                } else {
                    f.d("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                    return u.l(new Throwable("接口返回的data字段为空了，且NullHandle.createT没有返回T对象"));
                }
            } else {
                return u.l(new Throwable(getValidMessage(result)));
            }
        }).d(handleSchedulers())
                .d(handleException());
    }

    /**
     * Without a NullHandle, a successful result with null data fails the stream.
     */
    public static <T> z<ServiceResult<T>, T> handleCommon() {
        return handleCommon(null);
    }

    /**
     * 一般是忽略data数据，只根据success提示
     */
    public static z<ServiceResult<k>, String> handleIgnoreData() {
        return handleIgnoreData("");
    }

    /**
     * Here schedulers and error mapping run before the success check, the reverse of handleCommon;
     * the emitted string is extraMsg, or "" when it is null.
     */
    public static z<ServiceResult<k>, String> handleIgnoreData(String extraMsg) {
        return upstream -> upstream.d(handleSchAndExce())
                .o(jsonElementServiceResult -> {
                    if (jsonElementServiceResult.isSuccess()) {
                        return u.p(extraMsg == null ? "" : extraMsg);
                    } else {
                        return u.l(createThrowable(jsonElementServiceResult));
                    }
                });
    }

    public static <T> z<T, T> handleSchAndExce() {
        return upstream -> upstream.d(handleSchedulers())
                .d(handleException());
    }

    public static <T> z<T, T> handleException() {
        return upstream -> upstream.s(throwable -> {
            // Any IOException is replaced by a fixed message and its cause is dropped; other
            // errors pass through unchanged.
            if (throwable instanceof IOException) {
                return u.l(new Throwable("网络异常，加载失败"));
            } else {
                return u.l(throwable);
            }
        });
    }

    public static <T> z<T, T> handleSchedulers() {
        return upstream -> upstream.y(io.reactivex.f0.a_2.b())
                .r(a_2.a());
    }

    /**
     * Applies no schedulers or error mapping, so callers add handleSchAndExce themselves.
     */
    public static z<ServiceResult<String>, String> handleStringData() {
        return upstream -> upstream.o(stringServiceResult -> {
            if (stringServiceResult.isSuccess()) {
                return u.p(stringServiceResult.getData() == null ? "成功" : stringServiceResult.getData());
            } else {
                return u.l(new Throwable(TextUtils.isEmpty(stringServiceResult.getMessage()) ? "未知错误" : stringServiceResult.getMessage()));
            }
        });
    }

    public static Throwable createThrowable(ServiceResult result) {
        return new Throwable(getValidMessage(result));
    }

    public static String getValidMessage(ServiceResult result) {
        return result == null || TextUtils.isEmpty(result.getMessage()) ? DEFAULT_MSG : result.getMessage();
    }

    /**
     * Unlike handleCommon, a failed result keeps its raw message, which may be null, and no
     * schedulers are applied.
     */
    public static <T> z<ServiceResult<T>, T> handleBeanData() {
        return upstream -> upstream.o(result -> {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    return u.p(result.getData());
                } else {
                    return u.l(new Throwable("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。"));
                }
            } else {
                return u.l(new Throwable(result.getMessage()));
            }
        });
    }
}

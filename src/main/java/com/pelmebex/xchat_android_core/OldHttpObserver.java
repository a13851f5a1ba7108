/*
 * Turns a failed RxJava single result into one onFail call carrying a RequestError, while
 * subclasses supply onSuccess and onFail. An HTTP error with a non-empty body is parsed into
 * ResponseData. A missing or empty body, an unknown host, or any other error becomes a plain text
 * message. An exception raised while mapping, such as while reading the body, is caught and
 * reported through onFail with its own message.
 */
package com.pelmebex.xchat_android_core;

import android.text.TextUtils;

import com.pelmebex.xchat_android_core.bean.response.RequestError;
import com.pelmebex.xchat_android_core.bean.response.ResponseData;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class OldHttpObserver<T> implements SingleObserver<T> {
    
    public abstract void onSuccess(T data);
    
    public abstract void onFail(RequestError content);

    /**
     * No Disposable is kept, so this observer offers no way to cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        try {
            if(e instanceof HttpException) {
                Response<?> response = ((HttpException) e).response();
                if ( response.errorBody()==null) {
                    //直接错误信息返回
                    onFail(new RequestError(e.getMessage()));
                } else {
                    // bytes() reads the whole error body into memory; an empty array falls back to
                    // the exception message.
                    byte[] bytes = response.errorBody().bytes();
                    if (bytes.length > 0) {
                        ResponseData error = new ResponseData(bytes);
                        RequestError mRequestEr = new RequestError(error);
                        onFail(mRequestEr);
                    } else {
                        onFail(new RequestError(e.getMessage()));
                    }
                }
            } else if(e instanceof UnknownHostException){
                // A failed host lookup yields a prompt asking the user to check their network
                // instead of the raw message.
                onFail(new RequestError("请检查您的网络"));
            } else {
                // Falls back to a generic network error text when the message is null or empty.
                onFail(new RequestError(TextUtils.isEmpty(e.getMessage())?"网络异常" : e.getMessage()));
            }
        }  catch (Exception ex) {
            onFail(new RequestError(ex.getMessage()));
        }
    }

}

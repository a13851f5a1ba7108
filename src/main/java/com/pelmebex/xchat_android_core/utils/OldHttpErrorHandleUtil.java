/*
 * Picks the first text it can get: the message parsed from an HTTP error body, then fixed texts
 * for an unknown host or a timeout, then the exception's message, then a fixed fallback.
 */
package com.pelmebex.xchat_android_core.utils;

import com.pelmebex.xchat_android_core.bean.response.ResponseData;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 把请求异常转成给用户看的提示
 */
public class OldHttpErrorHandleUtil {

    public static String handle(Exception e) {
        try {
            if (e instanceof HttpException) {
                Response<?> response = ((HttpException) e).response();
                if (response != null && response.errorBody() != null) {
                    String message = new ResponseData(response.errorBody().bytes()).getMessage();
                    if (message != null) return message;
                }
            }
        } catch (Exception ignored) {
        }
        if (e instanceof UnknownHostException) return "网络错误";
        if (e instanceof SocketTimeoutException) return "请求超时";
        return e.getMessage() == null ? "网络异常" : e.getMessage();
    }
}

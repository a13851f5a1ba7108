/*
 * Generic response envelope in which only code 200 counts as success. Setters return this, so a
 * local result can be built in one chain, e.g. setCode(200).setData(x). getError and getMessage
 * both return message, while getErrorMessage swaps in fixed text for 50010 and 50011.
 */
package com.pelmebex.xchat_android_core.bean.response;

/**
 * 接口返回的统一结构：code 为 200 时成功，data 为数据，message 为提示
 */
public class ServiceResult<T> {
    private int code;
    private String message;
    private T data;
    private long timestamp;

    /**
     * Exact match: 201 or any other 2xx code counts as failure here.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public ServiceResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public ServiceResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getError() {
        return message;
    }

    /**
     * 本地错误码给出固定提示，其他返回服务端的 message
     */
    public String getErrorMessage() {
        if (code == 50010) return "网络错误";
        if (code == 50011) return "请求失败，请稍后再试";
        return message;
    }
}

/*
 * Event carrying either data or an error text; Lombok adds accessors, and each constructor sets
 * failed to match.
 */
package com.pelmebex.xchat_android_core.base;

import lombok.Data;

/**
 * 携带数据或错误信息的事件
 */
@Data
public class BaseDataEvent<T> {
    /**
     * 是否请求失败
     */
    private boolean failed;

    /**
     * 错误信息
     */
    private String error;

    /**
     * 数据
     */
    private T data;

    public BaseDataEvent(T data) {
        this.data = data;
        failed = false;
    }

    /**
     * Error constructor leaves data null and failed true.
     */
    public BaseDataEvent(String error) {
        this.error = error;
        failed = true;
    }
}

package com.pelmebex.xchat_android_core.base;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 携带数据的事件
 */
@Data
@AllArgsConstructor
public class BaseBusEvent<T> {

    /**
     * 数据
     */
    private T data;
}

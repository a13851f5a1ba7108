package com.pelmebex.xchat_android_core.base;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 携带错误码和错误信息的事件
 */
@Data
@Accessors(chain = true)
public class BaseErrorEvent {
    /**
     * 错误码
     */
    private int code;

    /**
     * 错误信息
     */
    private String error;
}

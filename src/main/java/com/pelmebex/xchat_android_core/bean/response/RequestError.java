/*
 * Holds one message string. The ResponseData constructor copies that body's message, which is null
 * when the body had none.
 */
package com.pelmebex.xchat_android_core.bean.response;

/**
 * 请求失败的信息：本地提示或服务端返回的错误体中的 message
 */
public class RequestError {
    private String message;

    public RequestError(String message) {
        this.message = message;
    }

    public RequestError(ResponseData data) {
        this(data.getMessage());
    }

    public String getMessage() {
        return message;
    }
}

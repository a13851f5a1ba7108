/*
 * Decodes the bytes as UTF-8 JSON into an untyped ServiceResult. getMessage returns null when
 * parsing produced no object.
 */
package com.pelmebex.xchat_android_core.bean.response;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * 错误响应体，按 ServiceResult 的格式解析
 */
public class ResponseData {
    private ServiceResult result;

    public ResponseData(byte[] bytes) {
        result = new Gson().fromJson(new String(bytes, Charset.forName("UTF-8")), ServiceResult.class);
    }

    public String getMessage() {
        return result == null ? null : result.getMessage();
    }
}

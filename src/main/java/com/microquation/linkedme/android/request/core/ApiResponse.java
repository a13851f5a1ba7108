package com.microquation.linkedme.android.request.core;

import org.json.JSONObject;

/**
 * <p>A class representing a server response.</p>
 */
public class ApiResponse {

    /**
     * Any type may be stored here, but getJsonBody only hands it out when it is a JSONObject; any
     * other type reads back as null.
     */
    private Object body;
    private int statusCode;

    /**
     * <p>Creates an HTTP response with a status code; the message is not stored.</p>
     *
     * @param message    A {@link String} with the response message. May be <code>null</code>.
     * @param statusCode An {@link Integer} with the response status code.
     */
    public ApiResponse(String message, int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 构造ApiResponse
     *
     * @param message    A {@link String} with the response message. May be <code>null</code>.
     * @param statusCode An {@link Integer} with the response status code.
     * @param data       A byte array with payload response.May be <code>null</code>.
     */
    public ApiResponse(String message, int statusCode, byte[] data) {
        // The data payload is not stored either, so the body stays null until setBody is called.
        this.statusCode = statusCode;
    }


    /**
     * Returns "" when the body is not JSON, lacks error.message, or any parse step throws. A
     * non-blank message gets a trailing period, e.g. "Bad link" becomes "Bad link.".
     */
    public String getErrorMessage() {
        String errorMsg = "";
        try {
            JSONObject jsonObject = getJsonBody();
            if (jsonObject != null) {
                if (jsonObject.has("error") && jsonObject.getJSONObject("error").has("message")) {
                    errorMsg = jsonObject.getJSONObject("error").getString("message");
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        errorMsg = errorMsg + ".";
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return errorMsg;
    }

    /**
     * 设置返回请求体
     */
    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * 获取JSON请求体
     */
    public JSONObject getJsonBody() {
        if (this.body instanceof JSONObject) {
            return (JSONObject) this.body;
        }
        return null;
    }

    /**
     * 服务端响应的状态码
     */
    public int getStatusCode() {
        return statusCode;
    }
}

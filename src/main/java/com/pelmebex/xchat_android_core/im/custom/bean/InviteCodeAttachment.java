/*
 * Custom IM attachment whose two strings, message and code, travel in a JSON object under those
 * same key names.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 邀请码审核通过通知：code 为发放的邀请码
 */
public class InviteCodeAttachment extends CustomAttachment {

    private String message;
    private String code;

    /**
     * Passes first and second to CustomAttachment unchanged. message and code are set only by
     * parseData.
     */
    public InviteCodeAttachment(int first, int second) {
        super(first, second);
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    @Override
    protected JSONObject packData() {
        // Packs exactly the two keys that parseData reads back.
        JSONObject data = new JSONObject();
        data.put("message", message);
        data.put("code", code);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key yields null from fastjson getString rather than an exception.
        message = data.getString("message");
        code = data.getString("code");
    }
}

/*
 * Custom IM attachment carrying an evaluation notice as three strings. They travel in a JSON
 * object under keys spelled like the fields.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 评价通知：userName/uid 为评价人，message 为内容
 */
public class EvaluateAttachment extends CustomAttachment {

    private String message;
    private String userName;
    private String uid;

    /**
     * Passes first and second to CustomAttachment unchanged. The fields stay null until parseData
     * runs.
     */
    public EvaluateAttachment(int first, int second) {
        super(first, second);
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("message", message);
        data.put("userName", userName);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson getString returns null for a missing key, so an absent field stays null instead
        // of throwing.
        message = data.getString("message");
        userName = data.getString("userName");
        uid = data.getString("uid");
    }
}

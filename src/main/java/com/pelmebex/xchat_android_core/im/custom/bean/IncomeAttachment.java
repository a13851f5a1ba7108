/*
 * Custom IM attachment for an income notice. It carries three strings in a JSON object under keys
 * spelled like the fields.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 收益通知：userName 让你获得收益，message 为说明，uid 为对方
 */
public class IncomeAttachment extends CustomAttachment {

    private String message;
    private String userName;
    private String uid;

    /**
     * Passes first and second to CustomAttachment unchanged. There are no setters, so only
     * parseData fills the fields.
     */
    public IncomeAttachment(int first, int second) {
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
        // Mirrors parseData key for key, so a parse followed by a pack keeps message, userName and
        // uid.
        JSONObject data = new JSONObject();
        data.put("message", message);
        data.put("userName", userName);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from data leaves its field null, because fastjson getString returns null
        // for it.
        message = data.getString("message");
        userName = data.getString("userName");
        uid = data.getString("uid");
    }
}

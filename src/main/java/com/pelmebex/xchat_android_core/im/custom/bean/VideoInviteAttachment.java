/*
 * An attachment with the fixed codes 8 and 81. It carries one text value under the key "message",
 * written by packData and read by parseData.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class VideoInviteAttachment extends CustomAttachment {

    private String message;

    public VideoInviteAttachment() {
        super(8, 81);
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("message", message);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives null from getString, which is stored through the setter.
        setMessage(data.getString("message"));
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

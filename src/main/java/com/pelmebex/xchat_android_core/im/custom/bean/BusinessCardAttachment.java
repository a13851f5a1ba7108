/*
 * Attachment carrying one user id, as a string under the uid key of its data object.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class BusinessCardAttachment extends CustomAttachment {
    private String uid;

    public String getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        return json;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Only a present key overwrites uid, so data without it keeps the earlier value; with no
        // constructor of its own, first and second stay 0 unless set.
        if (data.containsKey("uid")) {
            this.setUid(data.getString("uid"));
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

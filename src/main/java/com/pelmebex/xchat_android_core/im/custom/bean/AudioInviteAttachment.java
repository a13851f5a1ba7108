/*
 * Audio chat invitation whose data object carries one prompt text; packData and parseData write
 * and read the same message key.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class AudioInviteAttachment extends CustomAttachment {
    //消息字段
    private String message;//提示消息

    public String getMessage() {
        return message;
    }

    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        json.put("message", message);
        return json;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing message key leaves message null.
        this.setMessage(data.getString("message"));
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Fixes the pair to 6 and 61, the pair CustomAttachParser maps back to this class.
     */
    public AudioInviteAttachment() {
        super(CUSTOM_MSG_AUDIO_CHAT, CUSTOM_MSG_AUDIO_INVITE);
    }
}

/*
 * Attachment whose data holds a message, a nick, a numeric uid and an effect string; the caller
 * supplies both type values.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CarAttachment extends CustomAttachment {
    public String msg;
    public String nick;
    public long uid;
    public String effect;
    public int mSecond;

    public CarAttachment(int first, int second) {
        super(first, second);
        // mSecond is a public copy of the sub type passed in; a later setSecond changes second but
        // not this copy.
        mSecond = second;
    }

    @Override
    protected JSONObject packData() {
        // msg is never written out; only effect, nick and uid go into the data object.
        JSONObject data = new JSONObject();
        data.put("effect", effect);
        data.put("nick", nick);
        data.put("uid", uid);
        return data;
    }

    @Override protected void parseData(JSONObject data) {
        // The base parseData does nothing, and each field below changes only when its key is
        // present, so absent keys keep earlier values.
        super.parseData(data);

        if (data != null) {
            if (data.containsKey("msg")) {
                msg = data.getString("msg");
            }
            if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }
            if (data.containsKey("uid")) {
                uid = data.getLong("uid");
            }
            if (data.containsKey("effect")) {
                effect = data.getString("effect");
            }
        }
    }
}

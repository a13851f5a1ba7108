/*
 * Attachment that CustomAttachParser builds for header 7 with sub type 71, carrying a text, an id,
 * an action string, and the acting user's nick, gender and uid.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class DynamicAttachment extends CustomAttachment {

    private String message;
    private String pyqId;
    private String nick;
    private String action;
    private int gender;
    private long uid;

    public DynamicAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * The action, message and nick getters turn null or empty into an empty string; getPyqId does
     * not and can return null.
     */
    public String getAction() {
        return TextUtils.isEmpty(action) ? "" : action;
    }

    public int getGender() {
        return gender;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getNick() {
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    public String getPyqId() {
        return pyqId;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Only message and pyqId are written out; nick, action, uid and gender are read but never
     * sent.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("message", message);
        data.put("pyqId", pyqId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.setMessage(data.getString("message"));
        this.setPyqId(data.getString("pyqId"));
        this.setNick(data.getString("nick"));
        this.setAction(data.getString("action"));
        // getLong and getInteger return null for a missing key, and unboxing into setUid or
        // setGender throws. Example: with no gender key, the four strings and uid are already set,
        // gender stays 0, and the parser still returns this object.
        this.setUid(data.getLong("uid"));
        this.setGender(data.getInteger("gender"));
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPyqId(String pyqId) {
        this.pyqId = pyqId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

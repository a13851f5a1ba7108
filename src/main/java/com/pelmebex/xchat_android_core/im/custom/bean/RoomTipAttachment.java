/*
 * Holds a user and a target user for a room tip. They are packed as two levels: uid at the top,
 * and nick, targetUid and targetNick inside a nested "data" object. parseData expects exactly that
 * layout back.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class RoomTipAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private long targetUid;
    private String targetNick;

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("targetUid", targetUid);
        // Packing also changes state: an empty targetNick is replaced by a fixed placeholder and
        // stored back in the field, so getTargetNick returns the placeholder afterwards.
        if(StringUtil.isEmpty(targetNick)){
            targetNick = "某某";
        }
        data.put("targetNick", targetNick);

        // uid sits outside "data", unlike the other three fields, and parseData reads it from the
        // top level.
        JSONObject dataAll = new JSONObject();
        dataAll.put("uid",uid);
        dataAll.put("data",data);

        return dataAll;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing uid makes getLong return null, which fails when unboxed into the long field.
        // targetUid uses getLongValue instead and defaults to 0.
        uid = data.getLong("uid");
        // The nested "data" object is used without a null check, so input without it fails on the
        // next line.
        JSONObject dataAll = data.getJSONObject("data");

        nick = dataAll.getString("nick");
        targetUid = dataAll.getLongValue("targetUid");
        targetNick = dataAll.getString("targetNick");
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

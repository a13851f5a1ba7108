/*
 * Carries a MusicInfo inside a custom attachment. On pack, its fields are copied into a fastjson
 * object under fixed keys, and on parse a new MusicInfo is rebuilt with Gson. The constructor
 * passes both type codes to the superclass unchanged. Gson fills MusicInfo from the whole JSON
 * text, so a packed key only comes back if MusicInfo maps it.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public class MusicInfoAttachment extends CustomAttachment {

    private MusicInfo musicInfo;

    public MusicInfoAttachment(int first, int second) {
        super(first, second);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        MusicInfo info = musicInfo;
        // When no MusicInfo is set, the result is an empty object rather than null, so packing
        // never fails for lack of content.
        if (info != null) {
            data.put("userNick", info.getUserNick());
            data.put("avatar", musicInfo.getAvatar());
            data.put("cover", musicInfo.getCover());
            data.put("duration", musicInfo.getDuration());
            data.put("durationFormat", musicInfo.getDurationFormat());
            data.put("musicId", musicInfo.getMusicId());
            data.put("musicName", musicInfo.getMusicName());
            data.put("musicUrl", musicInfo.getMusicUrl());
            data.put("operationNick", musicInfo.getOperationNick());
            data.put("operationUid", musicInfo.getOperationUid());
            data.put("singer", musicInfo.getSinger());
            data.put("uid", musicInfo.getUid());
            data.put("uploader", musicInfo.getUploader());
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The fastjson object is turned back into text so Gson can read it. The new instance
        // replaces any value set earlier through setMusicInfo.
        musicInfo = gson.fromJson(data.toJSONString(), MusicInfo.class);
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public String toString() {
        return "MusicInfoAttachment{" +
                "musicInfo=" + musicInfo +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}

/*
 * Wraps a RoomGiftValue in an attachment fixed to type codes 101 and 1011. The value is
 * round-tripped as JSON text between Gson and fastjson in both directions.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

public class RoomGiftValueAttachment extends CustomAttachment {
    private RoomGiftValue roomGiftValue;

    public RoomGiftValueAttachment() {
        super(101, 1011);
    }

    public RoomGiftValue getRoomGiftValue() {
        return roomGiftValue;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data;
        try {
            if (roomGiftValue != null) {
                Gson gson = new Gson();
                // Gson serializes the bean to text, and fastjson parses that text into an object,
                // so every field Gson emits becomes a key.
                data = JSON.parseObject(gson.toJson(roomGiftValue));
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the value is null or the conversion threw; the superclass's data is used
        // instead.
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            Gson gson = new Gson();
            roomGiftValue = gson.fromJson(data.toJSONString(), RoomGiftValue.class);
        } catch (Exception e) {
            // On a failed parse the error is only printed, and roomGiftValue keeps whatever it
            // held before.
            e.printStackTrace();
        }
    }

    public void setRoomGiftValue(RoomGiftValue roomGiftValue) {
        this.roomGiftValue = roomGiftValue;
    }
}

package com.pelmebex.xchat_android_core.room.giftvalue;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import io.reactivex.u;

/**
 * Gift-value operations for the current room.
 */
public interface IGiftValueModel {

    u<RoomGiftValue> getAll();

    u<RoomGiftValue> clearSingleMicValue(long micUid);

    /**
     * upMic takes micUid first, while downMic takes position first and micUid as a String.
     */
    u<String> upMic(long micUid,int position);

    u<String> downMic(int position,String micUid);

    u<String> openGiftValue(boolean isopen);

    void setCurrentTimeVersion(long currentTimeVersion);

    long getCurrentTimeVersion();
}

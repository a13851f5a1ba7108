/*
 * Contract for room gift-value calls: fetch or clear per-mic values, report mic up and down,
 * switch the feature on or off, and store a time version; no method takes a room argument.
 */
package com.pelmebex.xchat_android_core.room.giftvalue;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import io.reactivex.Single;

public interface IGiftValueModel {

    Single<RoomGiftValue> getAll();

    Single<RoomGiftValue> clearSingleMicValue(long micUid);

    Single<String> upMic(long micUid,int position);

    Single<String> downMic(int position,String micUid);

    Single<String> openGiftValue(boolean isopen);

    void setCurrentTimeVersion(long currentTimeVersion);

    long getCurrentTimeVersion();
}

/*
 * Turns gift-value data from three sources (a single gift receipt, a multi-gift receipt, or a
 * fetched RoomGiftValue) into one update object. Each factory builds a fresh RoomGiftValue with
 * the list and server time copied across. Each factory returns null on null input, so callers must
 * check the result.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.bean;

import com.pelmebex.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.pelmebex.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import lombok.Data;

@Data
public class GiftValueCommonUpdate {

    /**
     * No factory here sets this, so it stays false unless a caller sets it.
     */
    private boolean isGoldGift;
    private RoomGiftValue roomGiftValue;

    public static GiftValueCommonUpdate transformGift(GiftReceiveInfo giftReceiveInfo) {
        if (giftReceiveInfo == null) {
            return null;
        }
        GiftValueCommonUpdate giftValueCommonUpdate = new GiftValueCommonUpdate();
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        // Only the list reference is copied, so later changes to the source list show up in this
        // update.
        roomGiftValue.setGiftValueVos(giftReceiveInfo.getGiftValueVos());
        roomGiftValue.setCurrentTime(giftReceiveInfo.getCurrentTime());
        giftValueCommonUpdate.setRoomGiftValue(roomGiftValue);
        return giftValueCommonUpdate;
    }

    public static GiftValueCommonUpdate transformGift(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        if (multiGiftReceiveInfo == null) {
            return null;
        }
        GiftValueCommonUpdate giftValueCommonUpdate = new GiftValueCommonUpdate();
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(multiGiftReceiveInfo.getGiftValueVos());
        roomGiftValue.setCurrentTime(multiGiftReceiveInfo.getCurrentTime());
        giftValueCommonUpdate.setRoomGiftValue(roomGiftValue);
        return giftValueCommonUpdate;
    }

    public static GiftValueCommonUpdate transformBaseGiftValue(RoomGiftValue baseRoomGiftValue) {
        if (baseRoomGiftValue == null) {
            return null;
        }
        // Unlike the two gift overloads, this also rejects a missing list; a null list yields
        // null, while an empty list still produces an update.
        if (baseRoomGiftValue.getGiftValueVos() == null) {
            return null;
        }
        GiftValueCommonUpdate giftValueCommonUpdate = new GiftValueCommonUpdate();
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(baseRoomGiftValue.getGiftValueVos());
        roomGiftValue.setCurrentTime(baseRoomGiftValue.getCurrentTime());
        giftValueCommonUpdate.setRoomGiftValue(roomGiftValue);
        return giftValueCommonUpdate;
    }
}

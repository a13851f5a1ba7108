/*
 * Event carrying a gift id and a sent count; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.pelmebex.xchat_android_core.gift.event;

import lombok.Data;

/**
 * <p> 更新 背着 这个礼物的数量 </p>
 */
@Data
public class UpdateKnapEvent {
    private int giftId;
    private int sendNumber;

    public UpdateKnapEvent(int giftId, int sendNumber) {
        this.giftId = giftId;
        this.sendNumber = sendNumber;
    }


}

/*
 * Holds a family's current money balance as a double, with getters and setters generated by
 * Lombok.
 */
package com.pelmebex.xchat_android_core.family.event;

import lombok.Data;

@Data
public class FamilyCurrencyUpdateEvent {

    private double currentMoney;

}

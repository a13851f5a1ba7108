/*
 * Pairs a family ID with an int type code taken from the constants 1 to 12. Chained Lombok setters
 * let an event be built in one expression, e.g. new
 * FamilyMineEvent().setFamilyId(id).setType(FAMILY_JOINED).
 */
package com.pelmebex.xchat_android_core.family.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FamilyMineEvent {

    public static final int FAMILY_CREATED = 1;
    public static final int FAMILY_JOINED = 2;
    public static final int FAMILY_QUITED = 3;
    public static final int FAMILY_KICKED = 4;
    public static final int FAMILY_DISMISSED = 5;
    public static final int FAMILY_GROUP_IN = 6;
    public static final int FAMILY_GROUP_OUT = 7;
    public static final int FAMILY_AND_GROUP_ALL_IN = 8;
    public static final int FAMILY_CURRENCY_SYSTEM_AWARD = 9;
    public static final int FAMILY_CURRENCY_SYSTEM_DISCOUNT = 10;
    public static final int FAMILY_CURRENCY_TRADE = 11;
    public static final int FAMILY_CURRENCY_DONATE = 12;

    private String familyId;
    /**
     * Defaults to 0, which matches none of the constants until setType is called.
     */
    private int type;

}

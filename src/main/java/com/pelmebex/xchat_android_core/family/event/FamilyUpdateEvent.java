/*
 * Wraps a FamilyInfo with a TYPE_ code. Because the constructor is written out, Lombok adds no
 * other, so every event is created through it.
 */
package com.pelmebex.xchat_android_core.family.event;

import com.pelmebex.xchat_android_core.family.bean.FamilyInfo;

import lombok.Data;

@Data
public class FamilyUpdateEvent {

    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_EXIT = 2;
    public static final int TYPE_DISBAND = 3;

    /**
     * -1 matches no TYPE_ constant until setType is called.
     */
    private int type = -1;
    private FamilyInfo familyInfo;

    public FamilyUpdateEvent(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }
}

/*
 * Lombok @Data wrapper whose generated accessors expose one list of FamilyGameInfo entries.
 */
package com.pelmebex.xchat_android_core.family.bean.response;

import com.pelmebex.xchat_android_core.family.bean.FamilyGameInfo;

import java.util.List;

import lombok.Data;

@Data
public class RespFamilyGameList {
    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private List<FamilyGameInfo> games;
}

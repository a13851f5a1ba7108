/*
 * Serializable Lombok data bean for one family game, the element type of FamilyInfo's games list.
 */
package com.pelmebex.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FamilyGameInfo implements Serializable {
    private long id;
    private String name;
    private String icon;
    private String link;
}

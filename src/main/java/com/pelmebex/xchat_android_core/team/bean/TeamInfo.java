/*
 * Serializable team record with Lombok accessors, holding ids, the family link, member and manager
 * counts, timestamps kept as strings, and display flags.
 */
package com.pelmebex.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TeamInfo implements Serializable {
    private String id;
    private String tid;
    private String name;
    private String uid;
    private String familyId;
    private String icon;
    private String description;
    private int managerCount;
    private int disabledCount;
    private int memberCount;
    private String createTime;
    private String updateTime;
    private long familyAccount;

    /**
     * For boolean fields whose names start with "is", Lombok drops the prefix from the setter and
     * keeps a single "is" on the getter, giving isExists() and setExists().
     */
    private boolean isExists;
    private boolean isVerify;

    private double totalAmount;
    private String memberUid;

    //角色
    private int role;
    private boolean isPromt;
    private boolean isDisplayAccount; //是否显示家族ID
}

/*
 * Holds one family member's profile, position, money and selection state, with Lombok generating
 * accessors; being Serializable, it can be passed whole between screens.
 */
package com.pelmebex.xchat_android_core.family.bean;

import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * 龙族成员信息
 */
@Data
public class FamilyMemberInfo implements Serializable {

    /**
     * Possible gender values: 0 is girl, 1 is boy.
     */
    public static final int GENDER_GIRL = 0;
    public static final int GENDER_BOY = 1;

    public static final int LEVEL_MEMBER = 0;       //普通成员

    /**
     * 族长
     */
    public static final int LEVEL_PATRIARCH = 0xa;

    private long uid;

    /**
     * 龙族成员名称
     */
    private String name;
    private int gender;
    private String icon;
    private int position;
    private long money;
    private long erbanNo;
    /**
     * UI selection flag, false by default; Lombok names its accessors isSelect() and setSelect()
     * because the field already starts with "is".
     */
    private boolean isSelect = false;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
}

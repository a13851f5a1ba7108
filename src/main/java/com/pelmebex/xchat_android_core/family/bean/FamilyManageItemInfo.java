/*
 * Describes one entry on the family management screen: an id, a display name and an icon drawable.
 */
package com.pelmebex.xchat_android_core.family.bean;

import android.support.annotation.DrawableRes;

import lombok.Data;

/**
 * 龙族管理界面
 */
@Data
public class FamilyManageItemInfo {

    /**
     * Possible values of id, one for each management entry.
     */
    public static final transient int ID_FAMILY_MANAGE_CURRENCY = 1;
    public static final transient int ID_FAMILY_MANAGE_MEMBER = 2;
    public static final transient int ID_FAMILY_MANAGE_INFO = 3;

    private int id;
    private String name;

    @DrawableRes
    private int img;
}

package com.pelmebex.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 家族群组实体
 */
@Data
public class FamilyGroupInfo implements Serializable {
    private long id;//群编号
    private String tid;//群id
    private String name;//群名称
    private long uid;//群主
    private String icon;//群图标
    /**
     * Lombok names the getter of a boolean starting with "is" without doubling the prefix.
     */
    private boolean isVerify;//是否需要验证 true 是  false 否
    private int managerCount;//管理员数
    private int disabledCount;//禁言数
    private int memberCount;//群成员数
    private long createTime;//创建时间
    private long updateTime;//更新时间
    private boolean isExists;//是否存在 true 是  false否
}

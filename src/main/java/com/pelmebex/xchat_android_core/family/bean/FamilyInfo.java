package com.pelmebex.xchat_android_core.family.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 家族
 */
@Data
public class FamilyInfo implements Serializable {
    /**
     * Family id is a string, and "0" means the user has no family.
     */
    public static final String NO_FAMILY_ID = "0";
    public static final int LEVEL_MEMBER = 0;//成员
    public static final int LEVEL_PATRIARCH = 10;//族长
    public static final int STATUS_NOT_IN_FAMILY = 0;//未在家族
    public static final int STATUS_IN_FAMILY = 1;//在家族
    public static final int VERIFY_OFF = 0;//关闭验证
    public static final int VERIFY_ON = 1;//开启验证


    private String familyId;
    private String familyName;
    private String familyIcon;
    private String background;//家族背景图
    /**
     * Only the values 0 and 10 are defined, so checks should compare against the constants.
     */
    private int position;//职位等级 0普通成员 10族长
    private int memberCount;//家族成员数量
    private int enterStatus;//进入状态 0未在家族  1在家族
    private double familyMoney;//家族财富
    private String moneyName;
    private int verifyType;//验证状态 0关闭验证  1开启验证
    private boolean openMoney;//是否开启财富转赠 true 开启  false 关闭
    private boolean openGame;//是否开启游戏 true 开启  false 关闭
    /**
     * Stored as a double; the unit, fraction or percent, is not fixed here.
     */
    private double redPacketRate;//红包抽取率
    private double gameRate;//游戏抽取率

    private FamilyMemberInfo leader;//族长
    private List<FamilyGameInfo> games;//游戏列表
    private List<FamilyMemberInfo> members;//成员列表
    private List<FamilyGroupInfo> groups;//群组列表
}

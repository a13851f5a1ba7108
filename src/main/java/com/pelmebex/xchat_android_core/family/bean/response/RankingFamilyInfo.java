package com.pelmebex.xchat_android_core.family.bean.response;

import lombok.Data;

@Data
public class RankingFamilyInfo {
    /**
     * id: 家族id
     * name:家族名称
     * icon:家族icon
     * money:家族佣金
     * status:OPEN开启，CANCEL关闭
     * moneyName:货币名（美元、马币等）
     * verifyType:手机是否认证，0.否 1.是
     * openMoney:通道是否开启
     * openGame :游戏是否开启
     * createTime :创建时间
     * familyCharm : 家族魅力值
     * leader : 家族长
     */
    private String id;
    private String name;
    private String icon;
    private long leader;
    /**
     * Money arrives as a String, not a number, so it is shown as sent and must be parsed before
     * any arithmetic.
     */
    private String money;
    private String status;
    private String moneyName;
    /**
     * Only 0 and 1 are documented, and no other value is given a meaning.
     */
    private int verifyType;
    private boolean openMoney;
    private boolean openGame;
    private long familyCharm;
    private long createTime;
}

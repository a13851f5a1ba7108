/*
 * Holds one row of a coin transaction list: the user, title, description, avatar, date, coin
 * amount and currency name.
 */
package com.pelmebex.xchat_android_core.family.bean;

import lombok.Data;

@Data
public class TransactionRecordInfo  {
    /**
     * 用户 uid
     */
    private long uid;

    private String title;

    private String desc;

    /**
     * 头像
     */
    private String avatar;
    /**
     * 日期
     */
    private String date;
    /**
     * 获取到币的数量
     */
    private double data;
    /**
     * 币的名字
     */
    private String moneyName;
    private int type;
}

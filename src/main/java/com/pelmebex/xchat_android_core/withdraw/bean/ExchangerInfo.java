/*
 * Pairs a user id with a diamond amount in public fields.
 */
package com.pelmebex.xchat_android_core.withdraw.bean;

/**
 * < 兑换钻石实体类
 */
public class ExchangerInfo {
    public long uid;
    public double diamondNum;
}

/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString over all eight fields.
 * Serializable lets the record be written out whole.
 */
package com.pelmebex.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 账单中的一条记录
 */
@Data
public class IncomeInfo implements Serializable {
    private double amount;
    private String billId;
    private long createTime;
    private int currency;
    private String srcNick;
    private long srcUid;
    private String targetNick;
    private long targetUid;
}

/*
 * Lombok @Data holder grouping money history into MonthlyRecord entries with a long count.
 */
package com.pelmebex.xchat_android_core.family.bean.response.moneyManagement;

import java.util.List;

import lombok.Data;

@Data
public class TradeMoneyRecord {
    private long count;
    private List<MonthlyRecord> recordMonVos;
}

package com.pelmebex.xchat_android_core.family.bean;

import lombok.Data;

/**
 * 家族账单日种类
 */
@Data
public class BillDateDivInfo {
    /**
     * Names the currency that income and expend are counted in.
     */
    private String moneyName;//货币名字
    private String date;//日期
    private double income;//收入
    private double expend;//支出
}

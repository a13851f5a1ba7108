/*
 * One adapter row of the bill list. Whoever builds the row sets its public record fields directly.
 */
package com.pelmebex.xchat_android_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 账单列表的一行：time 为所在分组（日期）键，按账单种类填其中一条记录
 */
public class BillItemEntity implements MultiItemEntity {
    public String time;
    public ExpendInfo mGiftExpendInfo;
    public IncomeInfo mGiftInComeInfo;
    public ExpendInfo mChargeExpendInfo;
    public IncomeInfo mChatInComeInfo;
    public RedBagInfo mRedBagInfo;
    public IncomeInfo mWithdrawInfo;
    /**
     * Fixed at construction. getItemType returns it so a multi-type adapter can pick the row
     * layout.
     */
    private final int itemType;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

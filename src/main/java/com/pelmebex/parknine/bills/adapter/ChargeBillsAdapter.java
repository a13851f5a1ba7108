/*
 * Binds recharge rows from the entity's charge info, with a fixed description and no counterpart
 * nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.ExpendInfo;

import java.util.List;

/**
 * 充值账单
 */
public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo info = item.mChargeExpendInfo;
        // The amount gets a plus prefix and the coin unit, so an amount of 100 shows as "+100金币".
        // The null nick leaves the nickname view empty.
        bindRow(helper, "充值", null, "+" + info.getAmount() + "金币", info.getCreateTime());
    }
}

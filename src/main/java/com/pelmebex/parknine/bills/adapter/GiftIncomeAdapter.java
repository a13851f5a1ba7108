/*
 * Binds rows for gifts received, read from mGiftInComeInfo, showing the sender's nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;

import java.util.List;

/**
 * 礼物收入账单
 */
public class GiftIncomeAdapter extends BillBaseAdapter {

    public GiftIncomeAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo info = item.mGiftInComeInfo;
        // The amount gets a plus prefix and no unit, so 30 shows as "+30"; the nickname comes from
        // getSrcNick.
        bindRow(helper, "收到礼物", info.getSrcNick(), "+" + info.getAmount(), info.getCreateTime());
    }
}

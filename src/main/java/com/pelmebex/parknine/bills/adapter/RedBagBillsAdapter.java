/*
 * Binds red-packet rows from mRedBagInfo, showing the sender's nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.RedBagInfo;

import java.util.List;

/**
 * 红包账单
 */
public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo info = item.mRedBagInfo;
        // No sign or unit is added: the amount shows exactly as String.valueOf renders it, so any
        // sign comes from the value itself.
        bindRow(helper, "红包", info.getSrcNick(), String.valueOf(info.getAmount()), info.getCreateTime());
    }
}

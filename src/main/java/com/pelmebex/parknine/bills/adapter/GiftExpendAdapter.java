/*
 * Binds rows for gifts sent, read from mGiftExpendInfo, showing the recipient's nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.ExpendInfo;

import java.util.List;

/**
 * 礼物支出账单
 */
public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo info = item.mGiftExpendInfo;
        // The amount gets a minus prefix and the coin unit, so 20 shows as "-20金币". The nickname
        // comes from getTargetNick, not from the sender.
        bindRow(helper, "送出礼物", info.getTargetNick(), "-" + info.getAmount() + "金币", info.getCreateTime());
    }
}

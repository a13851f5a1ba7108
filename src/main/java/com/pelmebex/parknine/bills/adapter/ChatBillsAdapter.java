/*
 * Binds chat-income rows from mChatInComeInfo, showing the sender's nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;

import java.util.List;

/**
 * 聊天收入账单
 */
public class ChatBillsAdapter extends BillBaseAdapter {

    public ChatBillsAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo info = item.mChatInComeInfo;
        // The amount gets a plus prefix but no unit, so 50 shows as "+50"; the recharge and
        // gift-expense rows, by contrast, append the coin unit.
        bindRow(helper, "聊天收入", info.getSrcNick(), "+" + info.getAmount(), info.getCreateTime());
    }
}

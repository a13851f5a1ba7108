/*
 * Binds withdrawal rows from mWithdrawInfo, which is read as an IncomeInfo, with no nickname.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;

import java.util.List;

/**
 * 提现账单
 */
public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo info = item.mWithdrawInfo;
        // The amount gets a minus prefix and no unit, so 30 shows as "-30".
        bindRow(helper, "提现", null, "-" + info.getAmount(), info.getCreateTime());
    }
}

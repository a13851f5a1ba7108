/*
 * Base class for the bill list adapters. It registers item type 2 with the item_bill layout and
 * offers bindRow, which writes the description, the counterpart nickname, the signed amount and
 * the formatted time into one row. Each subclass implements convert by picking its own info object
 * from the entity and passing the fields to bindRow.
 */
package com.pelmebex.parknine.bills.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_library.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

/**
 * 账单列表基类：每行（类型 2）左为说明与对方昵称，右为金额与时间；日期由吸顶分组头显示
 */
public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {

    public BillBaseAdapter(List<BillItemEntity> billItemEntityList) {
        super(billItemEntityList);
        addItemType(2, R.layout.item_bill);
    }

    /**
     * createTime is taken as milliseconds since the epoch, which is what java.util.Date expects. A
     * null nick leaves the nickname text empty.
     */
    protected void bindRow(BaseViewHolder helper, String info, String nick, String amount, long createTime) {
        helper.setText(R.id.tv_info_text, info)
                .setText(R.id.tv_target_uid, nick)
                .setText(R.id.tv_money, amount)
                .setText(R.id.tv_time, DateFormatUtils.formatTime(new Date(createTime)));
    }
}

/*
 * Wraps one row of a bill list for a multi-type adapter: getItemType returns the viewType given at
 * construction, and data carries that row's payload.
 */
package com.pelmebex.xchat_android_core.family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VMBillItemInfo<T> implements MultiItemEntity {

    /**
     * Row kinds: date separator, transaction record and empty-list hint; pass one of these to the
     * constructor.
     */
    public static final int TYPE_DATE_DIV = 1;
    public static final int TYPE_TRANSACTION_RECORD = 2;
    public static final int TYPE_EMPTY_TIP = 3;
    /**
     * Stays null until setData is called.
     */
    private T data;
    private int viewType;

    public VMBillItemInfo(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

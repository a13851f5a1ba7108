package com.pelmebex.xchat_android_core.bills.bean;

/**
 * 账单类型
 */
public class BillType {
	/**
	 * 消费-&gt;礼物
	 */
	public static final int GIFT_EXPEND_RECORDS = 1;
	/**
	 * 收益-&gt;礼物
	 */
	public static final int GIFT_INCOME_RECORDS = 2;
	/**
	 * 收益-&gt;聊天
	 */
	public static final int CHAT_RECORDS = 3;
	/**
	 * 充值
	 */
	public static final int CHARGE_RECORDS = 4;
	/**
	 * 收益-&gt;提现
	 */
	public static final int WITHDRAW_RECORDS = 5;
}

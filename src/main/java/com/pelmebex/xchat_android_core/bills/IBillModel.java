/*
 * Declares the paged bill queries that BillModel implements against the server. Each list query
 * passes pageNum, pageSize and date through as query values. The result type depends on the kind
 * of bill: spending, income, recharge, withdrawal, red packet or noble records.
 */
package com.pelmebex.xchat_android_core.bills;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bills.bean.BillRecord;
import com.pelmebex.xchat_android_core.bills.bean.NobleBillListInfo;
import com.pelmebex.xchat_android_core.bills.result.ChargeResult;
import com.pelmebex.xchat_android_core.bills.result.ExpendResult;
import com.pelmebex.xchat_android_core.bills.result.IncomedResult;
import com.pelmebex.xchat_android_core.bills.result.RedBagResult;

import io.reactivex.Single;

import java.util.List;

/**
 * 账单信息相关接口描述
 */

public interface IBillModel extends IModel {

	/**
	 * 获取消费记录
	 */
	io.reactivex.Single<ExpendResult> getGiftExpendBills(int pageNum, int pageSize, long date);

	/**
	 * 获取礼物收益记录
	 */
	io.reactivex.Single<IncomedResult> getGiftIncomeBills(int pageNum, int pageSize, long date);

	/**
	 * 获取聊天收益记录
	 */
	io.reactivex.Single<IncomedResult> getChatBills(int pageNum, int pageSize, long date);

	/**
	 * 获取充值记录
	 */
	io.reactivex.Single<ChargeResult> getChargeBills(int pageNum, int pageSize, long date);

	/**
	 * 获取提现记录
	 */
	io.reactivex.Single<IncomedResult> getWithdrawBills(int pageNum, int pageSize, long date);

	/**
	 * 获取红包的记录
	 */
	io.reactivex.Single<RedBagResult> getRedBagBills(int pageNum, int pageSize, long date);

	/**
	 * 获取红包提现的记录
	 */
	io.reactivex.Single<RedBagResult> getWithdrawRedBills(int pageNum, int pageSize, long date);

	/**
	 * 获取贵族账单
	 */
	io.reactivex.Single<NobleBillListInfo> loadNobleBillRecords(long autTime, int pageSize);

	/**
	 * Unlike the other queries, it takes the type code as a parameter instead of fixing one per
	 * method. It yields a flat list of BillRecord.
	 */
	io.reactivex.Single<List<BillRecord>> requestBillRecords(int type, int pageNo, int pageSize);
}

package com.pelmebex.xchat_android_core.bills.bean;

import java.io.Serializable;

/**
 * The numeric fields are ints and longs. money and amount are Strings, so decimals such as 99.9
 * keep their text form.
 */
public class BillRecord implements Serializable {

	/**
	 * showTargetUser : 0
	 * currency : 7
	 * createTime : 1547511341
	 * billId : 2019011506495641192263
	 * srcNick : 系统
	 * uid : 200289
	 * title : 金币提现削减
	 * remark : 您的提币审核未通过,金币已返回。
	 * targetUid : 0
	 * money : 99.9
	 * amount : 1998.00
	 * targetNick :
	 */

	public int showTargetUser;
	public int currency;
	/**
	 * The sample value 1547511341 has ten digits, so this is likely seconds, not milliseconds.
	 */
	public long createTime;
	public String billId;
	public String srcNick;
	public long uid;
	public String title;
	public String remark;
	public long targetUid;
	public String money;
	public String amount;
	public String targetNick;

	/**
	 * 消费/收益类型 {@link BillType}
	 */
	public int billType;
	/**
	 * 目标用户类型
	 */
	public int objType;

}

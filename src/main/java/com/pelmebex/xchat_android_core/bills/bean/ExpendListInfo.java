/*
 * Serializable holder for one parsed page of spending bills. Each billList element maps a grouping
 * key to its ExpendInfo entries, and pageCount comes from the same reply.
 */
package com.pelmebex.xchat_android_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExpendListInfo implements Serializable {


	/**
	* billList : [{分组键:[{amount, billId, createTime, currency, srcNick, srcUid, targetNick, targetUid}]}]
	* pageCount : 1
	*/


	private int pageCount;
	private List<Map<String, List<ExpendInfo>>> billList;


	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List<Map<String, List<ExpendInfo>>> getBillList() {
		return billList;
	}

	public void setBillList(List<Map<String, List<ExpendInfo>>> billList) {
		this.billList = billList;
	}


}

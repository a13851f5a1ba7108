/*
 * Holds the noble-membership bill page that BillModel unwraps from the noble record endpoint.
 * billList is a list of maps from a grouping key to NobleBillInfo rows. Each row carries a payment
 * description, an action description, a record time and a uid, set and read through plain
 * accessors.
 */
package com.pelmebex.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

/**
 * <p>  贵族记录列表
 */
public class NobleBillListInfo {

	public static class NobleBillInfo {
		//支付描述 如（支付30410运营币）
		private String payStr;
		//操作描述 如（开通侯爵，1个月，连续3个月赠送9个侯爵进场气泡）
		private String optStr;
		//时间
		private long recordTime;
		//用户ID
		private int uid;

		//支付描述 如（支付30410运营币）
		public String getPayStr() {
			return payStr;
		}

		//操作描述 如（开通侯爵，1个月，连续3个月赠送9个侯爵进场气泡）
		public String getOptStr() {
			return optStr;
		}

		public long getRecordTime() {
			return recordTime;
		}

		public int getUid() {
			return uid;
		}

		//支付描述 如（支付30410运营币）
		public void setPayStr(String payStr) {
			this.payStr = payStr;
		}

		//操作描述 如（开通侯爵，1个月，连续3个月赠送9个侯爵进场气泡）
		public void setOptStr(String optStr) {
			this.optStr = optStr;
		}

		public void setRecordTime(long recordTime) {
			this.recordTime = recordTime;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}
	}

	public List<Map<String, List<NobleBillInfo>>> billList;
}

package com.pelmebex.xchat_android_core.bills.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bills.bean.ExpendListInfo;

/**
 * 消费结果  开销
 */

public class ChargeResult extends ServiceResult<ExpendListInfo> {

}

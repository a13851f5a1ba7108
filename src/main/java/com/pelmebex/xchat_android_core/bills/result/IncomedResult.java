package com.pelmebex.xchat_android_core.bills.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bills.bean.IncomeListInfo;

/**
 * 消费结果  收益
 */

public class IncomedResult extends ServiceResult<IncomeListInfo> {

}

package com.pelmebex.xchat_android_core.bills.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bills.bean.RedBagListInfo;

/**
 * 收益红包
 */

public class RedBagResult extends ServiceResult<RedBagListInfo> {


}

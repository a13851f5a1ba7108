/*
 * Binds ServiceResult's data to FansListInfo, giving parsers a concrete payload type.
 */
package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.user.bean.FansListInfo;

public class FansListResult extends ServiceResult<FansListInfo> {
}

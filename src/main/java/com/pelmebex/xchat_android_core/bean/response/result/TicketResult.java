/*
 * Binds ServiceResult's data to TicketInfo, giving parsers a concrete payload type.
 */
package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.auth.entity.TicketInfo;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

public class TicketResult extends ServiceResult<TicketInfo> {
}

/*
 * Binds ServiceResult's data to a single Boolean payload.
 */
package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

public class BooleanResult extends ServiceResult<Boolean> {
}

/*
 * Binds ServiceResult's data to one UserInfo object.
 */
package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public class UserResult extends ServiceResult<UserInfo> {
}

/*
 * Adds reason and date as top-level fields beside the inherited code, message and AccountInfo
 * data. Both are read-only here.
 */
package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.auth.entity.AccountInfo;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

/**
 * 登录结果；封号时 reason 为原因，date 为解封时间
 */
public class LoginResult extends ServiceResult<AccountInfo> {
    private String reason;
    private long date;

    public String getReason() {
        return reason;
    }

    public long getDate() {
        return date;
    }
}

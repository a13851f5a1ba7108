package com.pelmebex.xchat_android_core.statistic;

import com.aliyun.sls.android.sdk.f.a_2;

public class LogWrapper extends a_2 {

    LogWrapper() {

    }

    /**
     * Returns this so fields can be chained onto a wrapper from LogFactory.
     */
    public LogWrapper append(String key, String value) {
        super.PutContent(key, value);
        return this;
    }
}

/*
 * Aliyun Log entry whose constructor is package-private; other packages obtain instances from
 * LogFactory.create.
 */
package com.pelmebex.xchat_android_core.statistic;

import com.aliyun.sls.android.sdk.model.Log;

public class LogWrapper extends Log {

    LogWrapper() {

    }

    /**
     * Returns this, so calls chain, e.g. wrapper.append(k1, v1).append(k2, v2).
     */
    public LogWrapper append(String key, String value) {
        super.PutContent(key, value);
        return this;
    }
}

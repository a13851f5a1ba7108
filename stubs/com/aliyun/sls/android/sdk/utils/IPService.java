// Stand-in for the Aliyun log Android SDK's public-IP lookup: no outside network here, so no reply comes.
package com.aliyun.sls.android.sdk.utils;

import android.os.Handler;

public class IPService {
    private static final IPService INSTANCE = new IPService();

    public static IPService getInstance() {
        return INSTANCE;
    }

    /**
     * Never posts to the handler here; the SDK sends the looked-up address to it.
     */
    public void asyncGetIp(String url, Handler handler) {
    }
}

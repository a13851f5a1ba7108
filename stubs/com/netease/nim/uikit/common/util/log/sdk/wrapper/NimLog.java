// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import com.netease.nim.uikit.common.util.log.sdk.LogBase;

public class NimLog extends AbsNimLog {
    /** Sends later log lines at or above the level to daily files; the size limits and the short-form flag are not kept. */
    protected static void initDateNLog(NimLog nimLog, String logDir, String fileNamePrefix, int level, int maxLength,
                                       int baseLength, boolean shortLog, LogBase.LogInterceptor interceptor) {
        log = new LogBase(logDir, fileNamePrefix, level, interceptor);
    }
}

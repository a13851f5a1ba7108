/*
 * Initialises a NimLog-based file logger at the given path and level, naming its files with the
 * "test" prefix, and blocks each write while ExternalStorage reports its storage as invalid.
 */
package com.pelmebex.xchat_android_core.utils;

import com.netease.nim.uikit.common.util.log.sdk.LogBase;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.NimLog;
import com.netease.nim.uikit.common.util.storage.ExternalStorage;

public class TestLog extends NimLog {
    private static final String LOG_FILE_NAME_PREFIX = "test";

    public static void init(String logPath, int logLevel)
    {
        // The null first argument, the two zeros and true are fixed here; callers choose only the
        // path and the level.
        initDateNLog(null, logPath,
                LOG_FILE_NAME_PREFIX,
                logLevel,0,0,true,
                new LogBase.LogInterceptor() {

                    @Override
                    public boolean checkValidBeforeWrite() {
                        if (!ExternalStorage.getInstance().checkStorageValid()) {
                            return false;
                        }
                        return true;
                    }
                });
    }


}

// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.log.sdk;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends log lines to one file a day, "prefix_yyyyMMdd.log" in the log directory. */
public class LogBase {
    public interface LogInterceptor {
        boolean checkValidBeforeWrite();
    }

    private final String dir;
    private final String prefix;
    private final int level;
    private final LogInterceptor interceptor;

    public LogBase(String dir, String prefix, int level, LogInterceptor interceptor) {
        this.dir = dir;
        this.prefix = prefix;
        this.level = level;
        this.interceptor = interceptor;
    }

    public synchronized void write(int priority, String tag, String msg) {
        if (priority < level || dir == null || (interceptor != null && !interceptor.checkValidBeforeWrite())) return;
        Date now = new Date();
        File file = new File(dir, prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("LogBase", "cannot write " + file, e);
        }
    }
}

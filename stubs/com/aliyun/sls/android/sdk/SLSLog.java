// Stand-in for the Aliyun log Android SDK's SLSLog (debug log switch).
package com.aliyun.sls.android.sdk;

public class SLSLog {
    static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }
}

// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib;

import android.content.Context;

public class SDKCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }
}

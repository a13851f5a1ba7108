// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib;

public class SDKCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }
}

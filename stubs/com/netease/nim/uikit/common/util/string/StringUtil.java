// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

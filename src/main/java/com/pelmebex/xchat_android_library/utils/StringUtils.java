/*
 * Null-or-empty check for text, where whitespace counts as content, and a join that passes the
 * separator first to TextUtils.join.
 */
package com.pelmebex.xchat_android_library.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String join(Iterable<?> items, String separator) {
        return TextUtils.join(separator, items);
    }
}

// Stand-in for SuperTextView's log helper com.coorchice.library.utils.LogUtils.
package com.coorchice.library.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        Log.d("SuperTextView", content);
    }
}

// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A dialog takes 85% of the screen's shorter side. */
    public static int getDialogWidth() {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return (int) (Math.min(m.widthPixels, m.heightPixels) * 0.85f);
    }
}

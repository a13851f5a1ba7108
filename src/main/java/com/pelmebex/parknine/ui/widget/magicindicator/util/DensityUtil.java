/*
 * Converts dp to pixels using the display density, with three alias methods that delegate to
 * dpToPx, and reports the screen width in pixels.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.util;

import android.content.Context;

public final class DensityUtil {

    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) ((dp * scale) + 0.5);
    }

    public static int dip2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Reports whether an activity is present and neither finishing nor destroyed, so UI work on it can
 * go ahead.
 */
package com.pelmebex.xchat_android_library.utils;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

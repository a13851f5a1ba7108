/*
 * Shows toasts from any thread by posting each one to a Handler on the main looper. The shorter
 * overloads fill in BasicConfig's application context or a short duration, and all end in the
 * three-argument show. The showToast methods are aliases.
 */
package com.pelmebex.xchat_android_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * Toast工具，任意线程调用，在主线程显示
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        show(BasicConfig.INSTANCE.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // The string resource is resolved on the caller's thread before posting.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String message, final int duration) {
        // Even on the main thread the toast is posted, so it appears only after the current
        // message finishes.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast from holding on to an activity that may
                // be finishing.
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}

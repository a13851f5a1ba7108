// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.Result;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.api.RequestResult;

public class NIMClient {
    private static boolean notificationEnabled;

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        if (info != null) NIMServices.auth().login(info);
    }

    /** Nothing more to start: init has made the in-memory services ready. */
    public static void initSDK() {
    }

    public static <T> T getService(Class<T> clazz) {
        return NIMServices.get(clazz);
    }

    public static <T> RequestResult<T> syncRequest(InvocationFuture<T> future) {
        Result<T> r = (Result<T>) future;
        return new RequestResult<>(r.code, r.value, r.exception);
    }

    public static void toggleNotification(boolean on) {
        // Only stores the flag; the SDK also toggles message notices.
        notificationEnabled = on;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}

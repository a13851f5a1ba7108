// Stand-in for NetEase Yidun's one-key login SDK: no carrier sign-in here, so number and token requests
// fail and the app falls back to its other login paths.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String UNAVAILABLE = "一键登录不可用";
    private static QuickLogin instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Both arguments go unused here; the real SDK initialises with businessId.
     */
    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        main.post(() -> listener.onGetMobileNumberError(null, UNAVAILABLE));
    }

    public void onePass(final QuickLoginTokenListener listener) {
        main.post(() -> listener.onGetTokenError(null, UNAVAILABLE));
    }
}

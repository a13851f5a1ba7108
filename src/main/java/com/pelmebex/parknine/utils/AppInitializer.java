/*
 * A single instance, created eagerly, that closes the app's screens when the user declines the
 * agreement.
 */
package com.pelmebex.parknine.utils;

import android.app.Activity;

import com.pelmebex.parknine.application.XChatApplication;

/**
 * 隐私协议相关的应用级处理
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * 不同意新版隐私协议：关闭应用的所有页面
     */
    public void handleAgreementDeclined() {
        // With no current activity there is nothing to close, and the call does nothing.
        Activity activity = XChatApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            // Finishes this activity and those below it in its task that share its affinity.
            activity.finishAffinity();
        }
    }
}

/*
 * Chains one-tap login: prefetchMobileNumber first, then onePass for a token, then
 * AuthModel.loginByYidun with the token and access code. A failure at any of these three steps
 * opens LoginInputNumberActivity for manual phone login instead. Each call fetches the QuickLogin
 * instance from the app context.
 */
package com.pelmebex.parknine.ui.login;

import android.app.Activity;
import android.content.Context;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 易盾一键登录：取号、取token后登录；任一步失败改用手机号登录
 */
public class QuickLoginHelper {

    private static final String BUSINESS_ID = "YOUR_YIDUN_BUSINESS_ID";

    public static QuickLogin getQuickLogin() {
        return QuickLogin.getInstance(BasicConfig.INSTANCE.getAppContext(), BUSINESS_ID);
    }

    public static UnifyUiConfig buildUiConfig(Context context) {
        // Builds a UI config with no options set.
        return new UnifyUiConfig.Builder().build(context);
    }

    public static void startLogin(Activity activity) {
        getQuickLogin().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                // onePass runs only after the number prefetch succeeds. The login's success
                // handler is empty, so only its error is acted on here.
                getQuickLogin().onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String YDToken, String accessCode) {
                        // 成功后AuthModel发出LoginEvent，登录页随之关闭
                        AuthModel.get().loginByYidun(YDToken, accessCode)
                                .subscribe(s -> {
                                }, e -> fallback(activity));
                    }

                    @Override
                    public void onGetTokenError(String YDToken, String msg) {
                        // A token error takes the same fallback path as a failed login.
                        fallback(activity);
                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                fallback(activity);
            }
        });
    }

    private static void fallback(Activity activity) {
        LoginInputNumberActivity.Companion.start(activity, false);
    }
}

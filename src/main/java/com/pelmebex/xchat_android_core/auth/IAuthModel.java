/*
 * Declares the authentication operations: register, login by account and password, loginByCode,
 * wxLogin, qqLogin, loginByYidun, autoLogin, logout and password management. Each of these returns
 * an RxJava Single that emits one result or an error when the call completes. Alongside them,
 * synchronous methods expose the current uid, the ticket and the third-party profile, and reset is
 * also declared.
 */
package com.pelmebex.xchat_android_core.auth;

import com.pelmebex.xchat_android_core.auth.entity.PasswordInfo;
import com.pelmebex.xchat_android_core.auth.entity.ThirdUserInfo;
import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

/**
 * 鉴权相关模型
 * 1、登录/注册/注销
 * 2、密码设置、修改、找回
 *
 */
public interface IAuthModel extends IModel {

    /**
     * 自动登录
     *
     * @return
     */
    Single<String> autoLogin();

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    Single<String> register(String phone, String pwd, String code, int gender, String nickName);

    /**
     * 登陆
     *
     * @param account
     * @param password
     * @return
     */
    Single<String> login(String account, String password);

    /**
     * 第三方登陆
     *
     * @return
     */
    Single<String> wxLogin();

    Single<String> qqLogin();

    Single<String> logout();

    /**
     * 手机验证码登陆
     *
     * @return
     */
    Single<String> loginByCode(String phone, String code);

    /**
     * The password queries wrap their result in ServiceResult, while the login-style calls emit a
     * plain String.
     */
    Single<ServiceResult<PasswordInfo>> existPassword();

    Single<ServiceResult<String>> setPassword(String password);

    Single<ServiceResult<String>> changePassword(String oldPassword, String password);

    Single<String> requestResetPsw(String phone, String password, String code);

    Single<String> loginByYidun(String accessToken, String token);

    long getCurrentUid();

    String getTicket();

    void reset();

    ThirdUserInfo getThirdUserInfo();
}

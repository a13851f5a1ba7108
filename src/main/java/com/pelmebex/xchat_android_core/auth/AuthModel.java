/*
 * Holds the signed-in account for the app and runs sign-in, sign-out, registration and password
 * calls against the auth server. Password, SMS-code, loginByYidun, QQ and WeChat sign-ins all post
 * to /oauth/token. handleLogin then turns the LoginResult into a saved AccountInfo and a ticket.
 * imLogin signs the same uid into the NIM SDK, and a LoginEvent goes out on EventBus. The account,
 * ticket and third-party profile live in fields of the singleton and are mirrored to DemoCache, so
 * the constructor can restore them and autoLogin can skip /oauth/token. reset clears both copies,
 * and an online-status observer registered at construction logs out or re-runs imLogin as the SDK
 * status changes.
 */
package com.pelmebex.xchat_android_core.auth;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.pelmebex.xchat_android_core.DemoCache;
import com.pelmebex.xchat_android_core.PreferencesUtils;
import com.pelmebex.xchat_android_core.auth.entity.AccountInfo;
import com.pelmebex.xchat_android_core.auth.entity.PasswordInfo;
import com.pelmebex.xchat_android_core.auth.entity.ThirdUserInfo;
import com.pelmebex.xchat_android_core.auth.entity.TicketInfo;
import com.pelmebex.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.pelmebex.xchat_android_core.auth.event.KickOutEvent;
import com.pelmebex.xchat_android_core.auth.event.LoginEvent;
import com.pelmebex.xchat_android_core.auth.event.LogoutEvent;
import com.pelmebex.xchat_android_core.auth.exception.AccountUnExistException;
import com.pelmebex.xchat_android_core.auth.exception.BanAccountException;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bean.response.result.LoginResult;
import com.pelmebex.xchat_android_core.bean.response.result.RegisterResult;
import com.pelmebex.xchat_android_core.bean.response.result.TicketResult;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.pelmebex.xchat_android_core.linked.LinkedModel;
import com.pelmebex.xchat_android_core.linked.bean.LinkedInfo;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.user.event.RefreshMessageEvent;
import com.pelmebex.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.crypto.DESUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 鉴权&身份核心模型层
 */

public class AuthModel extends BaseModel implements IAuthModel {

    private static final String TAG = "AuthModel";

    /**
     * Retrofit proxy for the private Api interface, built once in the constructor and shared by
     * every request method here.
     */
    private Api api;
    /**
     * Starts from DemoCache or an empty AccountInfo, is replaced by the server's data on each
     * successful handleLogin, and is replaced by an empty AccountInfo in reset; its access token
     * and uid feed requestTicket, logout and imLogin.
     */
    private AccountInfo currentAccountInfo;
    /**
     * Ticket set returned by /oauth/ticket; getTicket exposes the first entry, and the value is
     * saved to DemoCache whenever it changes.
     */
    private TicketInfo ticketInfo;
    private StatusCode statusCode;
    /**
     * Profile from the last QQ or WeChat authorization; it stays null until one of those flows
     * completes or reset runs.
     */
    private ThirdUserInfo thirdUserInfo;

    /**
     * volatile so a thread that sees a non-null instance in the unsynchronized check also sees a
     * fully constructed object.
     */
    private static volatile AuthModel instance;

    /**
     * Double-checked lazy singleton: the constructor registers NIM parsers and observers, so it
     * must run at most once per process.
     */
    public static AuthModel get() {
        if (instance == null) {
            synchronized (AuthModel.class) {
                // Re-checked under the lock because another thread may have created the instance
                // between the first check and entering the block.
                if (instance == null) {
                    instance = new AuthModel();
                }
            }
        }
        return instance;
    }

    /**
     * Restores the cached account and ticket first, so a process restart keeps the signed-in user
     * without a network call.
     */
    private AuthModel() {
        api = ApiServiceFactory.create(Api.class);
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        // Empty placeholders mean later code such as the status observer can call
        // currentAccountInfo.getUid() without a null check.
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }

        // 注册自定义消息解析器
        NIMSDK.getMsgService().registerCustomAttachmentParser(new CustomAttachParser());

        // 注册监听
        registerAuthServiceObserver();
    }

    /**
     * Server endpoints; the four sign-in variants share POST /oauth/token and are told apart by
     * grant_type and the extra form fields each sends.
     */
    private interface Api {

        /**
         * Both phone and username carry the DES-encoded phone number; the password is
         * DES-plus-Base64 encoded by the caller.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> login(@Field("phone") String phone,
                                  @Field("version") String version,
                                  @Field("client_id") String client_id,
                                  @Field("username") String username,
                                  @Field("password") String password,
                                  @Field("grant_type") String grant_type,
                                  @Field("client_secret") String client_secret);

        /**
         * Code sign-in sends the SMS code instead of a password, still with grant_type "password",
         * plus a loginType field.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> loginByCode(@Field("phone") String phone,
                                        @Field("code") String code,
                                        @Field("loginType") int loginType,
                                        @Field("version") String version,
                                        @Field("client_id") String client_id,
                                        @Field("username") String username,
                                        @Field("grant_type") String grant_type,
                                        @Field("client_secret") String client_secret);

        /**
         * Sends the two yidun tokens instead of any phone or password, with loginType 3.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> loginByYidun(@Field("yidunToken") String yidunToken,
                                         @Field("yidunAccessToken") String yidunAccessToken,
                                         @Field("loginType") int loginType,
                                         @Field("version") String version,
                                         @Field("client_id") String client_id,
                                         @Field("grant_type") String grant_type,
                                         @Field("client_secret") String client_secret);

        /**
         * Third-party sign-in identifies the user by openid/unionid and reports the platform in
         * type as a decimal string.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> thirdLogin(@Field("version") String version,
                                       @Field("client_id") String client_id,
                                       @Field("grant_type") String grant_type,
                                       @Field("client_secret") String client_secret,
                                       @Field("openid") String openid,
                                       @Field("unionid") String unionid,
                                       @Field("type") String type,
                                       @Field("linkedmeChannel") String channel);

        /**
         * Access token goes in the query string; the response is not inspected by logout.
         */
        @POST("oauth/account/logout")
        Single<ServiceResult<String>> logout(@Query("accessToken") String accessToken);

        /**
         * openid and type are filled from register's uid and loginType, so a third-party account
         * can be bound at signup.
         */
        @FormUrlEncoded
        @POST("oauth/account/signup")
        Single<RegisterResult> register(@Field("phone") String phone,
                                        @Field("smsCode") String smsCode,
                                        @Field("password") String password,
                                        @Field("openid") String openid,
                                        @Field("type") int type,
                                        @Field("linkedmeChannel") String channel);

        /**
         * type is the loginType handed to requestTicket: 1 for autoLogin and phone-style sign-ins,
         * 2 for WeChat, 3 for QQ.
         */
        @GET("/oauth/ticket")
        Single<TicketResult> requestTicket(
                @Query("access_token") String accessToken,
                @Query("type") int type);

        @POST("oauth/account/pwd/setting")
        Single<ServiceResult<String>> setPassword(@Query("pwd") String password);

        @POST("oauth/account/pwd/modify")
        Single<ServiceResult<String>> changePassword(@Query("pwd") String priorPassword, @Query("newPwd") String password);

        @POST("oauth/account/pwd/exist")
        Single<ServiceResult<PasswordInfo>> existPassword();

        /**
         * Raw ServiceResult with no type argument; requestResetPsw only reads isSuccess and
         * getMessage from it.
         */
        @FormUrlEncoded
        @POST("oauth/account/pwd/reset")
        Single<ServiceResult> requestResetPsw(@Field("phone") String phone,
                                              @Field("smsCode") String smsCode,
                                              @Field("newPwd") String newPwd);
    }

    /**
     * Server result codes that handleLogin maps to typed exceptions; any other failing code
     * becomes a plain Throwable with the server message.
     */
    public static final int CODE_ACCOUNT_UN_EXIST = 117;//账号不存在
    public static final int CODE_BAN_ACCOUNT = 407;//封禁帐号
    public static final int CODE_BAN_DEVICE = 408;//封禁设备

    /**
     * 自动登录
     */
    @Override
    public Single<String> autoLogin() {
        // Auto-login needs a cached access token; without one it fails at once and makes no
        // request.
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return Single.error(new Throwable("没有账号信息"));
        }
        // Only refreshes the ticket with type 1 using the stored access token; it does not hit
        // /oauth/token again.
        return requestTicket(1).flatMap(new Function<TicketResult, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(TicketResult ticketResult) throws Exception {
                if (!ticketResult.isSuccess()) {
                    return Single.error(new Throwable(ticketResult.getMessage()));
                }
                // The new ticket replaces the old one both in memory and in DemoCache before the
                // IM step runs.
                ticketInfo = ticketResult.getData();
                DemoCache.saveTicketInfo(ticketInfo);
                return Single.just("自动登录成功");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                // The observeOn before this step puts imLogin and the LoginEvent post on the
                // Android main thread.
                return imLogin(currentAccountInfo);
            }
        }).doOnSuccess(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Runs only after every earlier step succeeded, so listeners see the account,
                // ticket and IM login already in place.
                EventBus.getDefault().post(new LoginEvent());
            }
        });
    }

    /**
     * Reads the access token at subscription-build time, so it must be called after
     * currentAccountInfo holds the new login data.
     */
    private Single<TicketResult> requestTicket(int loginType) {
        return api.requestTicket(currentAccountInfo.getAccess_token(), loginType);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    @Override
    public Single<String> login(String username, String password) {
        // Encodes the phone for both the phone and username fields and the password through
        // DESAndBase64. handleLogin(1, "") stores the account and fetches a type-1 ticket, then
        // imLogin and a LoginEvent follow.
        return api.login(DESUtils.encodePhone(username),
                VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()),
                "your_client_id",
                DESUtils.encodePhone(username),
                DESAndBase64(password),
                "password",
                "your_client_secret")
                .compose(handleLogin(1, ""))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        // Uses the field rather than a local value because handleLogin has just
                        // replaced currentAccountInfo with the server's account.
                        return imLogin(currentAccountInfo);
                    }
                }).doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
    }

    /**
     * 验证码登录
     * @param phone     手机号
     * @param code      验证码
     */
    @Override
    public Single<String> loginByCode(String phone, String code) {
        // Same pipeline as login, but sends the plain SMS code and loginType 2 in the form;
        // handleLogin still fetches a type-1 ticket.
        return api.loginByCode(DESUtils.encodePhone(phone),
                code,
                2,
                VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()),
                "your_client_id",
                DESUtils.encodePhone(phone),
                "password",
                "your_client_secret")
                .compose(handleLogin(1, ""))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return imLogin(currentAccountInfo);
                    }
                }).doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
    }

    /**
     * 易盾登录
     * @param yidunToken      易盾token
     * @param yidunAccessToken      易盾验证token
     */
    @Override
    public Single<String> loginByYidun(String yidunToken, String yidunAccessToken) {
        // Sends loginType 3 and the yidun tokens unchanged; the rest of the pipeline matches
        // login, including the type-1 ticket.
        return api.loginByYidun(yidunToken,
                yidunAccessToken,
                3,
                VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()),
                "your_client_id",
                "password",
                "your_client_secret")
                .compose(handleLogin(1, ""))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return imLogin(currentAccountInfo);
                    }
                }).doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
    }

    /**
     * 第三方登录
     *
     * @param uid      用户id
     * @param unionid  用户避免重复登录统一id
     * @param loginType 登录类型  1：手机号登录     2：微信登录      3：QQ登录
     */
    private Single<String> thirdLogin(String uid, String unionid, int loginType) {
        // Attaches the LinkedModel channel when one is present; otherwise the channel field is
        // sent as null.
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            channel = linkedInfo.getChannel();
        }

        // Uses grant_type "openid" and passes uid as openid. loginType goes both into the type
        // field and into handleLogin, so a QQ sign-in (3) requests a type-3 ticket and reports 3
        // in AccountUnExistException.
        return api.thirdLogin(
                VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()),
                "your_client_id",
                "openid",
                "your_client_secret",
                uid,
                unionid,
                String.valueOf(loginType),
                channel)
                .compose(handleLogin(loginType, uid))
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * Starts the NIM SDK login with the account's uid as the IM account id and its netEaseToken as
     * the token.
     */
    private Single<String> imLogin(AccountInfo accountInfo) {

        if (accountInfo == null) {
            return Single.error(new Throwable("没有账户信息"));
        }

        Logger.e("account:" + accountInfo.getUid());

        // 使用云信帐号和token登录
        final LoginInfo info = new LoginInfo(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
        // The SDK callback runs later and only logs on failure; onSuccess sets the UIKit account,
        // builds the data cache, turns on notifications and posts RefreshMessageEvent.
        NIMSDK.getAuthService().login(info)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(param.getAccount());
                        DataCacheManager.buildDataCacheAsync();
                        initNotificationConfig();
                        EventBus.getDefault().post(new RefreshMessageEvent());
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure is logged with the SDK error code only; it does not reach the
                        // Single returned below.
                        String outErr = "失败错误码：" + code;
                        Logger.d(TAG, outErr);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        String outEx = "失败异常信息：" + exception.toString();
                        Logger.d(TAG, outEx);
                    }
                });

        // Emits "IM登录成功" right away, before the SDK callback above has fired, so a caller's
        // success means the IM login was started.
        return Single.just("IM登录成功")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通知栏
     */
    private void initNotificationConfig() {
        // Called from the IM success callback, so notifications are enabled only once the SDK has
        // accepted the login.
        NIMClient.toggleNotification(true);
    }


    /**
     * 注册用户
     *
     * @param phone    手机号
     * @param smsCode  短信验证码
     * @param password 密码
     */
    @Override
    public Single<String> register(String phone, String smsCode, String password, int loginType, String uid) {
        // Registration only creates the account and does not sign in; a caller needs a separate
        // login call afterwards.
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            channel = linkedInfo.getChannel();
        }
        // Phone is DES-encoded and the password goes through DESAndBase64; uid and loginType fill
        // the openid and type fields.
        return api.register(DESUtils.encodePhone(phone),
                smsCode,
                DESAndBase64(password),
                uid,
                loginType,
                channel).flatMap(new Function<RegisterResult, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(RegisterResult registerResult) throws Exception {
                // A result that is not successful becomes an error carrying the server message;
                // success yields the fixed string "注册成功".
                if (!registerResult.isSuccess()) {
                    return Single.error(new Throwable(registerResult.getMessage()));
                }
                return Single.just("注册成功");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 退出登录
     */
    @Override
    public Single<String> logout() {
        // Sign-out is local-first: the returned Single succeeds without waiting for the server.
        Logger.e("logout ~~ ");
        if (currentAccountInfo != null) {
            // Fire-and-forget server logout, subscribed with no handlers. The access token is read
            // before reset below wipes it.
            api.logout(currentAccountInfo.getAccess_token()).compose(RxHelper.handleSchedulers()).subscribe();
        }
        // Local state is cleared before the NIM logout and LogoutEvent, so listeners already see
        // an empty account and ticket.
        reset();
        NIMSDK.getAuthService().logout();
        EventBus.getDefault().post(new LogoutEvent());
        return Single.just("登出成功");
    }

    /**
     * QQ登录
     */
    private Platform qq;

    /**
     * Wraps the ShareSDK QQ authorization in a Single. Its onComplete supplies the platform,
     * thirdLogin signs in with type 3, then imLogin runs and a LoginEvent is posted.
     */
    @Override
    public Single<String> qqLogin() {
        return Single.create(new SingleOnSubscribe<Platform>() {
            @Override
            public void subscribe(final SingleEmitter<Platform> emitter) throws Exception {
                // Kept in a field so the platform and its listener stay referenced while the
                // external authorization is in progress.
                qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq != null && qq.isClientValid()) {
                    // Drops any stored QQ authorization so the user goes through a fresh
                    // authorization and user lookup.
                    if (qq.isAuthValid()) {
                        qq.removeAccount(true);
                    }
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // 8：获取用户信息
                            if (i == 8) {
                                // Only action 8 completes the Single; onComplete calls for other
                                // actions are ignored and leave it pending.
                                Logger.e("openid:" + platform.getDb().getUserId() + "    unionid:"
                                        + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                                // Stores name, gender and icon in memory and in DemoCache before
                                // emitting; unlike wxLogin, no platform label is set here.
                                thirdUserInfo = new ThirdUserInfo();
                                thirdUserInfo.setUserName(platform.getDb().getUserName());
                                thirdUserInfo.setUserGender(platform.getDb().getUserGender());

                                thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                                DemoCache.saveThirdUserInfo(thirdUserInfo);
                                emitter.onSuccess(platform);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                            // SDK errors are replaced by a fixed message, so the original
                            // throwable is not passed downstream.
                            emitter.onError(new Throwable("获取QQ登录信息错误"));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable("QQ登录取消"));
                        }
                    });
                    qq.SSOSetting(false);
                    // Triggers authorization and the user-info request whose completion reaches
                    // onComplete with action 8.
                    qq.showUser(null);//授权并获取用户信息
                } else {
                    // Also taken when getPlatform returns null, not just when the QQ client is
                    // missing.
                    emitter.onError(new Throwable("未安装QQ"));
                }
            }
        }).flatMap(new Function<Platform, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(Platform platform) throws Exception {
                // openid is the platform user id and unionid comes from the platform db; 3 is the
                // QQ login type.
                return thirdLogin(platform.getDb().getUserId(), platform.getDb().get("unionid"), 3);
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                // currentAccountInfo was just replaced by handleLogin inside thirdLogin, so this
                // signs the new account into IM.
                return imLogin(currentAccountInfo);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Posted only after the QQ authorization, server login, ticket and IM step all
                // succeeded.
                EventBus.getDefault().post(new LoginEvent());
            }
        });
    }


    /**
     * 设置密码
     */
    @Override
    public Single<ServiceResult<String>> setPassword(String password) {
        // The new password is sent DES-plus-Base64 encoded, like the sign-in and signup calls.
        return api.setPassword(DESAndBase64(password)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 修改密码
     */
    @Override
    public Single<ServiceResult<String>> changePassword(String priorPassword, String password) {
        // Both the old and the new password are encoded the same way; if encoding fails, an empty
        // string is sent for that one.
        return api.changePassword(DESAndBase64(priorPassword), DESAndBase64(password)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 当前是否存在密码
     */
    @Override
    public Single<ServiceResult<PasswordInfo>> existPassword() {
        return api.existPassword().compose(RxHelper.handleSchedulers());
    }

    /**
     * DES加密后Base64编码，失败时返回空串
     */
    private String DESAndBase64(String context) {
        // Callers send the result straight to the server, so a failed encoding yields an empty
        // field rather than an exception.
        String result = "";
        try {
            result = DESUtils.desAndBase64(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 预登录处理
     *
     * @param loginType 登录类型  1：手机号登录     2：微信登录      3：QQ登录
     */
    public SingleTransformer<LoginResult, String> handleLogin(final int loginType, final String uid) {
        // Shared post-processing for every /oauth/token call. It recovers a LoginResult from error
        // responses, stores the account and requests a ticket of loginType. It ends by storing the
        // ticket and emitting "登录成功!".
        return new SingleTransformer<LoginResult, String>() {
            @Override
            public SingleSource<String> apply(Single<LoginResult> upstream) {
                // Needed because failing status codes from the server reach this chain as
                // HttpException, while their body still holds the result code that picks the
                // exception below.
                return upstream.onErrorResumeNext(new Function<Throwable, SingleSource<LoginResult>>() {
                    @Override
                    public SingleSource<LoginResult> apply(Throwable throwable) throws Exception {
                        // 接口返回错误状态时，从错误响应体中解析登录结果
                        if (throwable instanceof HttpException) {
                            Response<?> response = ((HttpException) throwable).response();
                            // With no error body there is nothing to parse, so the original
                            // HttpException is passed on unchanged.
                            if (response.errorBody() == null) {
                                return Single.error(throwable);
                            }
                            // bytes() consumes the error body, so it is read exactly once here.
                            byte[] bytes = response.errorBody().bytes();
                            if (bytes.length <= 0) {
                                return Single.error(throwable);
                            }
                            // For example, an error response whose body parses to a LoginResult
                            // with code 407 continues as a normal LoginResult and becomes a
                            // BanAccountException in the next step.
                            return Single.just(new Gson().fromJson(new String(bytes, Charset.forName("UTF-8")), LoginResult.class));
                        }
                        return Single.error(throwable);
                    }
                }).flatMap(new Function<LoginResult, SingleSource<TicketResult>>() {
                    @Override
                    public SingleSource<TicketResult> apply(LoginResult loginResult) throws Exception {
                        // On success the account is saved before the ticket request, because
                        // requestTicket reads the access token from currentAccountInfo.
                        if (loginResult.isSuccess()) {
                            currentAccountInfo = loginResult.getData();
                            DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                            // Announces the new uid as soon as it is known, before the ticket and
                            // IM steps have finished.
                            EventBus.getDefault().post(new GetCurrentUidEvent(Boolean.TRUE));
                            return requestTicket(loginType);
                        }
                        // 407 (banned account) and 408 (banned device) both map to
                        // BanAccountException with the server's reason and date.
                        if (loginResult.getCode() == CODE_BAN_ACCOUNT || loginResult.getCode() == CODE_BAN_DEVICE) {
                            return Single.error(new BanAccountException(loginResult.getReason(), loginResult.getDate()));
                        }
                        // Code 117 carries loginType and uid, so the caller can move to
                        // registration for that third-party identity.
                        if (loginResult.getCode() == CODE_ACCOUNT_UN_EXIST) {
                            return Single.error(new AccountUnExistException(loginType, uid));
                        }
                        return Single.error(new Throwable(loginResult.getMessage()));
                    }
                }).flatMap(new Function<TicketResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(TicketResult ticketResult) throws Exception {
                        // A failing ticket response ends the chain with its message even though
                        // the account was already saved above.
                        if (ticketResult.isSuccess()) {
                            ticketInfo = ticketResult.getData();
                            DemoCache.saveTicketInfo(ticketInfo);
                            return Single.just("登录成功!");
                        }
                        return Single.error(new Throwable(ticketResult.getMessage()));
                    }
                });
            }
        };
    }

    /**
     * Field holding the WeChat platform during authorization, the same way qq does for qqLogin.
     */
    private Platform wechat;

    /**
     * 微信登录
     */
    @Override
    public Single<String> wxLogin() {
        // WeChat version of qqLogin: ShareSDK authorization, then thirdLogin with type 2, imLogin
        // and a LoginEvent.
        return Single.create(new SingleOnSubscribe<Platform>() {
            @Override
            public void subscribe(final SingleEmitter<Platform> emitter) throws Exception {
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat != null && wechat.isClientValid()) {
                    if (wechat.isAuthValid()) {
                        wechat.removeAccount(true);
                    }
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // 8：获取用户信息
                            if (i == 8) {
                                String openid = platform.getDb().getUserId();
                                String unionid = platform.getDb().get("unionid");
                                Logger.e(platform.getDb().getUserGender() + "----" + "openid" + openid + "unionid" + unionid + platform.getDb().getUserIcon());
                                thirdUserInfo = new ThirdUserInfo();
                                // WeChat sets the platform label on the profile; the rest of the
                                // profile handling matches the QQ flow.
                                thirdUserInfo.setPlatform("微信");
                                thirdUserInfo.setUserName(platform.getDb().getUserName());
                                thirdUserInfo.setUserGender(platform.getDb().getUserGender());

                                thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                                DemoCache.saveThirdUserInfo(thirdUserInfo);
                                emitter.onSuccess(platform);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            emitter.onError(new Throwable("获取微信信息失败"));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable("微信登录取消"));
                        }
                    });
                    wechat.SSOSetting(false);
                    wechat.showUser(null);//授权并获取用户信息
                } else {
                    emitter.onError(new Throwable("未安装微信"));
                }
            }
        }).flatMap(new Function<Platform, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(Platform platform) throws Exception {
                // 2 is the WeChat login type, also used as the ticket type inside thirdLogin.
                return thirdLogin(platform.getDb().getUserId(), platform.getDb().get("unionid"), 2);
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                return imLogin(currentAccountInfo);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                EventBus.getDefault().post(new LoginEvent());
            }
        });
    }

    public AccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    @Override
    public long getCurrentUid() {
        // Falls back to 0 when there is no account object; the status observer uses a zero uid to
        // mean no signed-in account.
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    @Override
    public String getTicket() {
        // Returns the first ticket's value, or an empty string when there is no TicketInfo or its
        // ticket list is null or empty.
        return ticketInfo == null ? "" :
                (ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0 ?
                        ticketInfo.getTickets().get(0).getTicket() : "");
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    /**
     * 请求重置密码
     *
     * @param phone   手机号
     * @param smsCode 短信验证码
     * @param newPsw  新密码
     */
    @Override
    public Single<String> requestResetPsw(String phone, String smsCode, String newPsw) {
        // Performs the reset call with blockingGet inside create, so the request runs on the io
        // scheduler set below and results arrive on the main thread.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                try {
                    // Only the new password is encoded; phone and smsCode are sent as given.
                    ServiceResult result = api.requestResetPsw(phone, smsCode, DESAndBase64(newPsw)).blockingGet();
                    if (!result.isSuccess()) {
                        emitter.onError(new Throwable(result.getMessage()));
                        return;
                    }
                    emitter.onSuccess("重置密码成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network and parse errors are turned into a message by OldHttpErrorHandleUtil
                    // before being emitted.
                    emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void reset() {
        // Swaps in empty objects rather than null, so getters and the status observer keep working
        // after sign-out.
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        // The cache gets fresh empty objects as well, so the next process start restores no
        // account in the constructor.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
        // Also clears three privacy-state flags in PreferencesUtils whenever the account is reset.
        PreferencesUtils.setPrivacyStatePhone(false);
        PreferencesUtils.setPrivacyStatePwd(false);
        PreferencesUtils.setPrivacyState(false);
    }

    private void registerAuthServiceObserver() {
        // 监听在线状态
        NIMSDK.getAuthServiceObserve().observeOnlineStatus(new Observer<StatusCode>() {
            // Called by the NIM SDK on each online-status change; the true flag passed at
            // registration subscribes the observer.
            public void onEvent(StatusCode status) {
                statusCode = status;
                Logger.e("User status changed to: " + status);
                // States the SDK will not retry on its own end in a full logout; kicks
                // additionally post KickOutEvent so the UI can react.
                if (status.wontAutoLogin()) {
                    switch (status) {
                        case KICKOUT:
                        case KICK_BY_OTHER_CLIENT:
                            EventBus.getDefault().post(new KickOutEvent());
                            break;
                        case FORBIDDEN:
                            Logger.d("被服务器禁止登录");
                            break;
                        case PWD_ERROR:
                            Logger.d("用户名或密码错误");
                            break;
                        default:
                            break;
                    }
                    // Runs for every non-retrying state, including those only logged above,
                    // clearing local account data and the IM session.
                    logout();
                } else if (status.shouldReLogin() && currentAccountInfo.getUid() != 0) {
                    // A re-login is attempted only when a non-zero uid is stored, so it is skipped
                    // after reset or before any sign-in.
                    imLogin(currentAccountInfo).subscribe();
                    // Passes null to IMNetEaseManager after starting the IM login again.
                    IMNetEaseManager.get().noticeImNetReLogin(null);
                }
            }
        }, true);
    }
}

/*
 * Sets up the process at startup in a fixed order: app context and Realm, base URL, one-time
 * logging, HTTP interceptors, the RxJava error handler, lifecycle tracking, and a fire-and-forget
 * init request. The IM SDKs start only in initAfterPrivacy, which onCreate calls itself when the
 * stored privacy flag is already false. Acting as its own ActivityLifecycleCallbacks, the class
 * tracks the latest created or resumed Activity and counts resumed Activities for isResumed.
 */
package com.pelmebex.parknine.application;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pelmebex.xchat_android_core.Env;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.interceptor.NoParamsInterceptor;
import com.pelmebex.xchat_android_core.interceptor.ParamsInterceptor;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.ChannelUtil;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

/**
 * 应用入口：基础配置、网络、数据库和页面生命周期跟踪；需用户同意隐私协议的SDK在initAfterPrivacy中初始化
 */
public class XChatApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned at the start of onCreate; getInstance returns null if called before that.
     */
    private static XChatApplication instance;
    /**
     * Logger和ApiServiceFactory是进程内单例，日志输出和拦截器只加一次
     */
    private static boolean processInitialized;

    /**
     * Weak, so a finished Activity can still be collected. It starts empty, so getCurrentActivity
     * returns null until the first Activity is created.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Incremented on resume and decremented on pause. Example: A is resumed (1); opening B pauses
     * A (0) and then resumes B (1), so the count briefly reads 0 during the switch.
     */
    private int resumedCount;
    /**
     * Guards initAfterPrivacy so the SDKs are initialized once per Application instance.
     */
    private boolean privacyInitialized;

    public static XChatApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Stored first so that any later startup step that reads BasicConfig already sees this
        // context.
        BasicConfig.INSTANCE.setAppContext(this);
        // Realm must be initialized before any Realm instance is opened anywhere in the app.
        Realm.init(this);
        ActivityMgr.INST.init(this);
        // 接口地址取自UriProvider，可由设置（UriProvider.BASE_URL_PROPERTY）指定
        Env.instance().init(UriProvider.JAVA_WEB_URL);
        // The API factory gets the same base URL as Env, so the two agree. Both calls run on every
        // onCreate, outside the one-time block.
        ApiServiceFactory.getInstance().setBaseUrl(UriProvider.JAVA_WEB_URL);
        // Without this guard, a second onCreate in the same process would stack a second
        // ParamsInterceptor, and each request would pass through it twice.
        if (!processInitialized) {
            processInitialized = true;
            Logger.addLogAdapter(new AndroidLogAdapter() {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Checked on every log call, so logging follows BasicConfig's debuggable flag
                    // as it is at that moment.
                    return BasicConfig.INSTANCE.isDebuggable();
                }
            });
            initHttp();
            // 订阅时未处理的错误只记日志，不让进程崩溃（如自动登录失败，已在doOnError转到登录页）
            RxJavaPlugins.setErrorHandler(e -> Logger.e(e, "RxJava"));
        }
        // Registered before any Activity exists, so the first onActivityCreated is seen and
        // currentActivity fills in.
        registerActivityLifecycleCallbacks(this);
        // 启动时拉取并缓存client/init（DemoCache.readInitInfo的来源）
        InitialModel.get().init(true).subscribe();
        // 已同意过隐私协议时（如进程重建后直接恢复页面）不经过启动页，在此初始化
        if (!(boolean) SharedPreferenceUtils.get("show_privacy_agreement", true)) {
            // The preference defaults to true, so on first launch nothing runs here until the flag
            // is stored as false. The guard in initAfterPrivacy makes a later second call
            // harmless.
            initAfterPrivacy();
        }
    }

    /**
     * 请求带上公共参数、登录票据和签名（ParamsInterceptor），标记了不带参数的请求再去掉这些（NoParamsInterceptor）
     */
    private void initHttp() {
        // These values are read once here, so osVersion, appVersion and channel stay fixed for the
        // life of the process.
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("appVersion", VersionUtil.getVersionName(this));
        params.put("appVersionCode", String.valueOf(VersionUtil.getVersionCode(this)));
        params.put("channel", ChannelUtil.getChannel());
        ApiServiceFactory.getInstance().addInterceptor(new ParamsInterceptor(params));
        ApiServiceFactory.getInstance().addInterceptor(new NoParamsInterceptor());
    }

    /**
     * 用户同意隐私协议后初始化，多次调用只执行一次
     */
    public void initAfterPrivacy() {
        if (privacyInitialized) {
            return;
        }
        // The flag is set before the SDK calls, so a repeated call returns early. If an init call
        // throws, the flag stays true and init is not retried.
        privacyInitialized = true;
        NIMClient.init(this, null, new SDKOptions());
        NimUIKit.init(this);
    }

    /**
     * @return 是否有页面在前台
     */
    public boolean isResumed() {
        return resumedCount > 0;
    }

    public Activity getCurrentActivity() {
        // Null before the first Activity is created, after the tracked Activity is destroyed, or
        // once it has been garbage collected.
        return currentActivity.get();
    }

    /**
     * The activity argument is ignored; every caller gets the same shared DebugHelper.
     */
    public static DebugHelper getDebugHelper(Activity activity) {
        return DebugHelper.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation is tracked too, so an Activity counts as current even before its first resume.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed Activity is the tracked one, so destroying
        // an older back-stack Activity keeps the current reference.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    /**
     * 调试时观察已销毁对象的泄漏；本构建没有泄漏检测库，不做处理
     */
    public static class DebugHelper {

        /**
         * Single shared instance. Its watch method does nothing with its argument.
         */
        static final DebugHelper INSTANCE = new DebugHelper();

        public void watch(Object object) {
        }
    }
}

/*
 * Fetches startup configuration from the server and spreads it into local stores: DemoCache, noble
 * data, exchange rates, system user ids and certification type. A lazily created singleton
 * registers a connectivity receiver that calls init(true) when the network is available and no
 * request is marked running; the first successful response unregisters it. init keeps the
 * requesting and success flags and initResultSingle, and doFinally resets the first and last.
 * getCacheInitInfo serves cached data and starts a refresh after ten minutes. getLocalSplashVo
 * returns a splash only when its picture file is on disk, and otherwise starts a background
 * download.
 */
package com.pelmebex.xchat_android_core.initial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.im.config.SystemUids;

import com.pelmebex.xchat_android_core.DemoCache;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.certification.CertificationModel;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.initial.bean.PrivacyAgreementInfo;
import com.pelmebex.xchat_android_core.noble.NobleDataManager;
import com.pelmebex.xchat_android_core.utils.CurrentTimeUtils;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;
import com.netease.nim.uikit.support.glide.GlideApp;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.concurrent.Future;

import retrofit2.http.GET;

public class InitialModel extends BaseModel implements IInitialModel {
    private static final String TAG = "InitialModel";

    /**
     * Retrofit proxy for the private Api interface declared at the bottom of the class.
     */
    private final Api api = ApiServiceFactory.create(Api.class);

    /**
     * One day in milliseconds, 24*60*60*1000 = 86,400,000, used as the splash cache lifetime.
     */
    private static final long TIME_EXPIRED = 24 * 60 * 60 * 1000;
    /**
     * True from the moment init builds a chain until that chain finishes; the receiver skips
     * retries while it is set.
     */
    private boolean requesting;
    /**
     * Set by the first successful response; after that, init(false) fails fast instead of calling
     * the server.
     */
    private boolean success;
    /**
     * Null once it has been unregistered after a successful init.
     */
    private BroadcastReceiver receiver;

    /**
     * The chain handed back to callers while requesting is true.
     */
    private Single<ServiceResult<InitInfo>> initResultSingle;

    private InitialModel() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean avail = NetworkUtils.isNetworkAvailable(context);
                if (!requesting && avail) {
                    // Errors are swallowed here; the result is used only through the side effects
                    // in doOnSuccess.
                    init(true).toCompletable().onErrorComplete().subscribe();
                }
            }
        };
        // If registration throws, the exception is ignored and no automatic retry on reconnect
        // will happen.
        try {
            BasicConfig.INSTANCE.getAppContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            // registration failure is ignored
        }
    }

    private static volatile IInitialModel model;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static IInitialModel get() {
        if (model == null)
            synchronized (InitialModel.class) {
                if (model == null) {
                    model = new InitialModel();
                }
            }
        return model;
    }

    @Override
    public Single<ServiceResult<InitInfo>> init(boolean reRequest) {
        // Returns the same Single object instead of building another while a chain is marked in
        // progress.
        if (requesting && initResultSingle != null) {
            return initResultSingle;
        }
        // init(true) always proceeds past this check, while init(false) after a success gets an
        // error Single.
        if (!reRequest && success) {
            return Single.error(new Exception("已经请求成功了!"));
        }
        requesting = true;
        // The request runs on the io scheduler and delivers on the main thread; doFinally runs on
        // success, error or disposal, so the next call builds a fresh chain.
        initResultSingle = api.init().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        requesting = false;
                        initResultSingle = null;
                    }
                }).doOnSuccess(new Consumer<ServiceResult<InitInfo>>() {
                    @Override
                    public void accept(ServiceResult<InitInfo> result) throws Exception {
                        // Nulling the receiver after unregistering keeps a later success from
                        // unregistering it again, which Android rejects with an
                        // IllegalArgumentException.
                        success = true;
                        if (receiver != null) {
                            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(receiver);
                            receiver = null;
                        }
                        if (result != null) {
                            // The server timestamp goes to CurrentTimeUtils before the payload is
                            // cached.
                            CurrentTimeUtils.initTime(result.getTimestamp());
                            cacheInitData(result.getData());
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return initResultSingle;
    }

    @Override
    public InitInfo getCacheInitInfo() {
        //缓存时间 10分钟 超过请求
        if (System.currentTimeMillis() - DemoCache.readInitInfoSavingTime() > 600000) {
            // The refresh runs in the background and is not awaited, so this call still returns
            // the older cache, and a later call sees the new data.
            init(true).toCompletable().onErrorComplete().subscribe();
        }
        InitInfo initInfo = DemoCache.readInitInfo();
        // Returns a new, empty InitInfo when nothing is cached, so callers never get null.
        return initInfo == null ? new InitInfo() : initInfo;
    }

    @Override
    public SplashComponent getLocalSplashVo() {
        //一天
        if (System.currentTimeMillis() - DemoCache.readInitInfoSavingTime() > TIME_EXPIRED) {
            return null;
        }
        SplashComponent vo = DemoCache.readSplashInfo();
        if (null == vo) {
            return null;
        }
        // This value is written by downloadSplashPicture as an absolute file path, and it is
        // cleared to empty when a download fails.
        String splashPictPath = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(splashPictPath)) {
            return null;
        }
        // A missing file starts a background download, and this call shows no splash.
        if (!new File(splashPictPath).exists()) {
            downloadSplashPicture(splashPictPath);
            return null;
        }
        return vo;
    }

    /**
     * Called from doOnSuccess with the response payload. Each value below is stored only when
     * present, non-zero or non-empty, so blank server fields leave earlier values in place.
     */
    private void cacheInitData(InitInfo initInfo) {
        if (initInfo == null) return;

        //保存初始化数据
        DemoCache.saveInitInfo(initInfo);
        // This timestamp drives the freshness checks in getCacheInitInfo and getLocalSplashVo.
        DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());
        //开机屏
        if (initInfo.getSplashVo() != null) {
            DemoCache.saveSplashInfo(initInfo.getSplashVo());
            downloadSplashPicture(initInfo.getSplashVo().getPict());
        }
        //保存勋章权益数据
        if (!CollectionUtils.isEmpty(initInfo.getRights())) {
            NobleDataManager.get().setOnlineRights(initInfo.getRights());
        }
        //保存勋章资源zip文件数据
        if (initInfo.getNobleResource() != null) { // 更新勋章资源
            NobleDataManager.get().setOnlineConfigs(initInfo.getNobleResource());
        }
        // 保存€以及金币的汇率
        if (initInfo.getExchangeGoldRate() != 0){
            SharedPreferenceUtils.setExchangeGoldRate(initInfo.getExchangeGoldRate());
        }
        if (initInfo.getExchangeRate() != 0){
            SharedPreferenceUtils.setExchangeRate(initInfo.getExchangeRate());
        }
        // Each system uid is replaced only when the server sends a non-empty value.
        if (!TextUtils.isEmpty(initInfo.getSystemMessageUid()))
            SystemUids.systemMessageUid = initInfo.getSystemMessageUid();
        if (!TextUtils.isEmpty(initInfo.getSecretaryUid()))
            SystemUids.secretaryUid = initInfo.getSecretaryUid();
        if (!TextUtils.isEmpty(initInfo.getInvitationUid()))
            SystemUids.invitationUid = initInfo.getInvitationUid();
        if (!TextUtils.isEmpty(initInfo.getEvaluationUid()))
            SystemUids.evaluationUid = initInfo.getEvaluationUid();

        if (!TextUtils.isEmpty(initInfo.getPyqUid()))
            SystemUids.pyqUid = initInfo.getPyqUid();

        // 缓存认证类型
        if (initInfo.getCertificationType() > 0) {
            CertificationModel.get().setCertificationType(initInfo.getCertificationType());
        }
    }

    // 预下载启动页图片
    private void downloadSplashPicture(final String pictUrl) {
        if (TextUtils.isEmpty(pictUrl)) {
            return;
        }
        String current = DemoCache.readSplashPicture();
        // The download is skipped only when the stored value equals pictUrl and names an existing
        // file.
        if (pictUrl.equals(current)) {
            if (new File(current).exists()) {
                return;
            }
        }
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter<Boolean> emitter) throws Exception {
                // Glide's asFile loads the image into a file; Integer.MIN_VALUE is Glide's
                // original-size marker. get() blocks, which is why this runs on the io scheduler.
                Future<File> fileFuture = GlideApp.with(BasicConfig.INSTANCE
                        .getAppContext()).asFile().load(pictUrl).submit(Integer.MIN_VALUE
                        , Integer.MIN_VALUE);
                try {
                    File file = fileFuture.get();
                    // 下载成功
                    if (file != null) {
                        DemoCache.saveSplashPicture(file.getAbsolutePath());
                    }
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    // Clearing the stored path makes getLocalSplashVo return null until a later
                    // download succeeds.
                    DemoCache.saveSplashPicture("");
                    emitter.onError(e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .toCompletable().onErrorComplete()
                .subscribe();
    }

    @Override
    public Single<PrivacyAgreementInfo> getLatestPrivacyPolicy() {
        return api.getLatestPrivacyPolicy().compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Paths start with "/", so Retrofit resolves them against the host root of the base URL, not
     * its path.
     */
    private interface Api {
        @GET("/client/init")
        Single<ServiceResult<InitInfo>> init();

        @GET("/user/users/latestPrivacyPolicy")
        Single<ServiceResult<PrivacyAgreementInfo>> getLatestPrivacyPolicy();
    }
}

/*
 * Backs StatisticManager's logging: it writes entries to local files, prunes and zips them on the
 * IO scheduler, posts statistics maps to the app server, and uploads single entries to Aliyun Log
 * Service. Construction starts an asynchronous public-IP lookup whose result arrives through
 * IPHandler and is later used as the log source. For Aliyun uploads it fetches a temporary STS
 * token from the server, caches it in mAliyunLogToken and clears that cache when a post fails.
 * Methods either return a Single scheduled on Schedulers.io() or subscribe internally.
 */
package com.pelmebex.xchat_android_core.statistic;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.utils.IPService;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.model.AvRoomModel;
import com.pelmebex.xchat_android_core.statistic.protocol.LogProtocol.CommonKey;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.DeviceUtils;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

class LogModel {

    private static final String SERVICE_ERROR = "服务器异常";

    /**
     * Aliyun endpoint, project and log store used by every upload client built in this class.
     */
    private final String endpoint = "https://cn-qingdao.log.aliyuncs.com";
    private final String project = "example-log";
    private final String logStore = "example-log"; // 日志库名字

    /**
     * 缓存阿里云日志上传token
     */
    private AliyunLogToken mAliyunLogToken;
    /**
     * Public IP reported by IPService; it stays null until the lookup's message arrives, and
     * uploads send "no ip" in the meantime.
     */
    private String sourceIP;

    LogModel() {
        IPHandler handler = new IPHandler(this);
        // IPHandler uses the no-argument Handler constructor, so LogModel must be created on a
        // thread with a Looper, and sourceIP is then set on that thread.
        IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", handler);
    }

    /**
     * Retrofit endpoint returning the temporary upload credentials wrapped in a ServiceResult.
     */
    interface Api {
        @retrofit2.http.GET("aliyun/log/gettoken")
        Single<ServiceResult<AliyunLogToken>> getAliyunToken();
    }

    private static class IPHandler extends Handler {
        /**
         * Weak reference so a pending IP message does not keep the LogModel alive.
         */
        private WeakReference<LogModel> mWeakReference;

        private IPHandler(LogModel logModel) {
            mWeakReference = new WeakReference<>(logModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only this message code is handled; it carries the IP as a String in msg.obj, and
                // every other code is ignored.
                case 1530101:
                    LogModel logModel = mWeakReference.get();
                    if (logModel != null) {
                        logModel.sourceIP = (String) msg.obj;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    Single<Boolean> deleteLogFiles() {
        return Single.<Boolean>create(emitter -> {
            // Single.create is lazy, so nothing is deleted until the caller subscribes; the work
            // then runs on an IO thread.
            emitter.onSuccess(LogFile.deleteLogFiles());
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void logToLocalFile(LogWrapper logWrapper) {
        // Empty wrappers are skipped; otherwise the whole wrapper is serialized with fastjson
        // here, on the caller's thread, and written as one string.
        if (null != logWrapper && logWrapper.GetContent().size() >= 1) {
            logToLocalFile(JSON.toJSONString(logWrapper));
        }
    }

    void logToLocalFile(String msg) {
        // Subscribes itself on an IO thread, so callers get nothing back; an IOException is
        // printed and the entry is lost.
        Single.create(emitter -> {
            try {
                LogFile.writeLog(msg);
                Logger.d("写入日志成功:" + msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * 日志发送到阿里云服务平台
     *
     * @param logWrapper LogWrapper
     */
    void sendAliyunLog(LogWrapper logWrapper) {
        // The fetched token is cached and reused until an upload fails, with no check of its
        // expiration field.
        if (null != mAliyunLogToken) {
            // A cached token skips the network fetch entirely.
            asyncUploadAliyunLog(mAliyunLogToken, logWrapper);
        } else {
            Api service = ApiServiceFactory.create(Api.class);
            // On a cache miss, fetches a token on IO, drops responses whose data is null, and
            // uploads on the main thread; a fetch error is only printed, so this entry is not
            // sent.
            service.getAliyunToken()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ServiceResult::getData)
                    .filter(aliyunLogToken -> aliyunLogToken != null)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aliyunLogToken -> {
                        // asyncUploadAliyunLog stores this token in mAliyunLogToken, which fills
                        // the cache for later calls.
                        asyncUploadAliyunLog(aliyunLogToken, logWrapper);
                    }, Throwable::printStackTrace);
        }
    }


    void sortLogFileByLastModified() {
        Single.create(emitter -> {
            LogFile.sortLogFileByLastModified();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    Single<Object> sendStatisticToService(Map<String, String> params) {
        // Null or empty params fail at once with a Throwable, without a network call.
        if (params != null && params.size() != 0) {
            return AvRoomModel.get().getmRoomService()
                    .sendStatisticToService(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(voidServiceResult -> {
                        // A non-null, successful result emits its data, or the string "成功" when
                        // data is null; a null result fails with SERVICE_ERROR, and an
                        // unsuccessful one with the server's message.
                        if (voidServiceResult != null) {
                            if (voidServiceResult.isSuccess()) {
                                return Single.create(emitter ->
                                        emitter.onSuccess(voidServiceResult.getData() == null ?
                                                "成功" : voidServiceResult.getData()));
                            }
                        }

                        return Single.error(new Throwable(voidServiceResult == null ? SERVICE_ERROR : voidServiceResult.getMessage()));
                    });
        }
        return Single.error(new Throwable("params == null"));
    }

    Single<String> zipLogFiles() {
        // Emits the archive path from LogFile.zipLogFiles on an IO thread once subscribed.
        return Single.<String>create(emitter -> {
            emitter.onSuccess(LogFile.zipLogFiles());
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Builds a fresh LOGClient on each call from the token's key pair and STS token, moves the
     * topic entry out of the wrapper into the LogGroup topic, adds app and device fields, then
     * posts asynchronously.
     */
    private void asyncUploadAliyunLog(AliyunLogToken aliyunLogToken, LogWrapper logWrapper) {
        // Caching happens here, so a token fetched in sendAliyunLog becomes the one reused by
        // later calls.
        mAliyunLogToken = aliyunLogToken;
        String accessKeyId = aliyunLogToken.getAccessKeyId();
        String accessKeySecret = aliyunLogToken.getAccessKeySecret();
        String token = aliyunLogToken.getSecurityToken();
        StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); // 连接超时
        configuration.setSocketTimeout(15 * 1000); // Socket超时
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数
        LOGClient client = new LOGClient(endpoint, credentialProvider,
                configuration);

        // The wrapper must hold a topic entry; without one get returns null and toString throws.
        String topic = logWrapper.GetContent().get(CommonKey.KEY_TOPIC.getName()).toString();
        // The source falls back to "no ip" while the IP lookup has not yet finished.
        com.aliyun.sls.android.sdk.model.LogGroup logGroup = new com.aliyun.sls.android.sdk.model.LogGroup(topic,
                TextUtils.isEmpty(sourceIP) ? "no ip" : sourceIP);
        // Removed so the topic travels once, as the group topic, and not also as a field of the
        // entry.
        logWrapper.GetContent().remove(CommonKey.KEY_TOPIC.getName());
        // The wrapper is changed in place, so the caller's object leaves this method without its
        // topic and with the fields added below.
        logWrapper.PutContent(CommonKey.KEY_APP_VERSION.getName(), VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()));
        logWrapper.PutContent(CommonKey.KEY_OS.getName(), "android");
        logWrapper.PutContent(CommonKey.KEY_OS_VERSION.getName(), Build.VERSION.RELEASE);
        logWrapper.PutContent(CommonKey.KEY_DEVICE_ID.getName(), DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
        logWrapper.PutContent(CommonKey.KEY_PHONE_MODEL.getName(), DeviceUtils.getModel());
        logWrapper.PutContent(CommonKey.KEY_IP.getName(), TextUtils.isEmpty(sourceIP) ? "no ip" : sourceIP);
        logGroup.PutLog(logWrapper);

        try {
            client.asyncPostLog(new com.aliyun.sls.android.sdk.request.PostLogRequest(project, logStore,
                    logGroup), new com.aliyun.sls.android.sdk.core.callback.CompletedCallback<com.aliyun.sls.android.sdk.request.PostLogRequest, com.aliyun.sls.android.sdk.result.PostLogResult>() {
                        @Override
                        public void onSuccess(com.aliyun.sls.android.sdk.request.PostLogRequest request, com.aliyun.sls.android.sdk.result.PostLogResult result) {
                            if (result.getStatusCode() == 200) {
                                Logger.e("发送阿里云日志成功:" + result);
                            }
                        }

                        @Override
                        public void onFailure(com.aliyun.sls.android.sdk.request.PostLogRequest request, LogException exception) {
                            Logger.e("发送阿里云日志失败:" + exception);
                            // Clearing the cache makes the next sendAliyunLog fetch a new token,
                            // so an expired or rejected one is replaced.
                            mAliyunLogToken = null;
                            exception.printStackTrace();
                        }
                    });
        } catch (LogException e) {
            // A LogException thrown by asyncPostLog itself is only printed and leaves the cached
            // token in place.
            e.printStackTrace();
        }
    }

    /**
     * Blocking variant: posts one entry with postLog under a fixed group topic inside the Single,
     * which reports true on success or the caught exception as an error, and never touches the
     * token cache.
     */
    private Single<Boolean> uploadAliyunLog(AliyunLogToken aliyunLogToken, LogWrapper logWrapper, String source) {
        return Single.create(emitter -> {
            String accessKeyId = aliyunLogToken.getAccessKeyId();
            String accessKeySecret = aliyunLogToken.getAccessKeySecret();
            String token = aliyunLogToken.getSecurityToken();
            StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15 * 1000); // 连接超时
            configuration.setSocketTimeout(15 * 1000); // Socket超时
            configuration.setMaxConcurrentRequest(5); // 最大并发请求数
            configuration.setMaxErrorRetry(2); // 失败后最大重试次数
            com.aliyun.sls.android.sdk.SLSLog.enableLog();
            LOGClient client = new LOGClient(endpoint, accessKeyId, accessKeySecret, project);

            com.aliyun.sls.android.sdk.model.LogGroup logGroup = new com.aliyun.sls.android.sdk.model.LogGroup("enban_log",
                    TextUtils.isEmpty(source) ? "no ip" : source);
            logGroup.PutLog(logWrapper);
            try {
                client.postLog(logGroup, logStore);
                emitter.onSuccess(true);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

}

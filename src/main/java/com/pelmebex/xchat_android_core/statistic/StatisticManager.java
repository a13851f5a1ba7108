/*
 * Process-wide entry point for analytics and logging, created lazily by Instance() with
 * double-checked locking on a volatile field. Event, page and activity lifecycle calls go to
 * StatisticModel using the protocol event's name, while local file logging, pruning, zipping and
 * server statistics go through LogModel. Methods returning void subscribe internally and only log
 * the outcome. Because the singleton constructs a LogModel, the first Instance() call must come
 * from a thread with a Looper.
 */
package com.pelmebex.xchat_android_core.statistic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelmebex.xchat_android_core.file.FileModel;
import com.pelmebex.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import java.io.File;
import java.util.Map;

@Keep
public class StatisticManager {
    /**
     * volatile makes a fully built instance visible to threads that read it without taking the
     * lock.
     */
    private static volatile StatisticManager mInstance;
    private final static String TAG = "erban_log";

    private final StatisticModel mStatisticModel = new StatisticModel();
    private final LogModel mLogModel = new LogModel();

    private StatisticManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static StatisticManager Instance() {
        if (null == mInstance) {
            synchronized (StatisticManager.class) {
                if (null == mInstance) {
                    mInstance = new StatisticManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns a cold Single; nothing is deleted until the caller subscribes.
     */
    public Single<Boolean> deleteLogFiles() {
        return mLogModel.deleteLogFiles();
    }

    public void logToLocalFile(String msg) {
        mLogModel.logToLocalFile(msg);
    }

    /**
     * Empty wrappers are not written locally, because LogModel skips them.
     */
    public void logToLocalFileAndSendAliyun(LogWrapper logWrapper){
        mLogModel.logToLocalFile(logWrapper);
        sendAliyunLog(logWrapper);
    }

    public void onEvent(Context context, StatisticsProtocol.Event event, String label, Map<String, String> attributes) {
        // The event must be non-null, since its name is read here.
        mStatisticModel.onEvent(context, event.getName(), label, attributes);
    }

    public void onEventEnd(Context context, StatisticsProtocol.Event event, String label, Map<String, String> mapKVs) {
        mStatisticModel.onEventEnd(context, event.getName(), label, mapKVs);
    }

    public void onEventStart(Context context, StatisticsProtocol.Event event, String label) {
        mStatisticModel.onEventStart(context, event.getName(), label);
    }

    public void onPageEnd(Context context, String pageName) {
        mStatisticModel.onPageEnd(context, pageName);
    }

    public void onPageStart(Context context, String pageName) {
        mStatisticModel.onPageStart(context, pageName);
    }

    public void onPause(Activity context) {
        mStatisticModel.onPause(context);
    }

    public void onResume(Activity context) {
        mStatisticModel.onResume(context);
    }

    public void onStart(Activity context) {
        mStatisticModel.onStart(context);
    }

    @SuppressLint("CheckResult")
    public void sendStatisticToService(Map<String, String> params) {
        // Subscribed here and never disposed; any failure, including null or empty params, is only
        // logged. On success params is non-null, since LogModel rejects null before any request.
        mLogModel.sendStatisticToService(params)
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        Logger.d("向服务端发送日志失败....");
                        throwable.printStackTrace();
                    } else {
                        Logger.e("向服务端发送日志成功:%s", params.toString());
                    }
                });
    }

    public void sendAliyunLog(final LogWrapper logwrapper) {
    }


    public void sortLogFileByLastModified() {
        mLogModel.sortLogFileByLastModified();
    }

    @SuppressLint("CheckResult")
    public void uploadLog2QiNiu() {
        // Zips the logs on IO, keeps the path only if it is non-empty and names an existing file,
        // uploads it, then deletes whatever file exists at the path the upload emits. If the
        // filter drops the path, toSingle fails with NoSuchElementException, which is printed and
        // nothing is uploaded.
        mLogModel.zipLogFiles()
                .filter(path -> !TextUtils.isEmpty(path) && new File(path).exists())
                .toSingle()
                .flatMap(path -> FileModel.get().uploadFile(path))
                .subscribe(path -> {
                    Logger.e("上传七牛日志成功回调：" + path);
                    File desFile = new File(path);
                    if (desFile.exists()) {
                        boolean delete = desFile.delete();
                        if (delete) Logger.d("删除上传日志本地文件成功!");
                    }
                }, Throwable::printStackTrace);
    }

}

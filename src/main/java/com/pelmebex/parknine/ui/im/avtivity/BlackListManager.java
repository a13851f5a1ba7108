/*
 * Wraps the NIM friend-service blacklist calls behind one lazily created instance. Reads of the
 * blacklist are synchronous. Adding or removing one account returns a cold RxJava Single that runs
 * the blocking NIMClient.syncRequest on the io scheduler and delivers true, or an error, on the
 * Android main thread.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.util.api.RequestResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

public class BlackListManager {
    private static BlackListManager instance = null;

    private BlackListManager() {

    }

    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two first callers from each constructing one.
     */
    public static BlackListManager getInstance() {
        if (instance == null) {
            synchronized (BlackListManager.class) {
                if (instance == null) {
                    instance = new BlackListManager();
                }
            }
        }
        return instance;
    }

    public Single<Boolean> addToBlackList3(String account) {
        return Single.<Boolean>create((emitter) -> {
            RequestResult result = NIMClient.syncRequest(NIMSDK.getFriendService().addToBlackList(account));
            if (result.exception != null) {
                emitter.onError(result.exception);
            } else {
                // Only result code 200 counts as success. Any other code becomes an Exception
                // whose message carries that code, so a code of 408 arrives as an error rather
                // than as false.
                if (result.code == 200){
                    emitter.onSuccess(true);
                }else {
                    emitter.onError(new Exception("错误码: " + result.code));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<String> getBlackList2() {
        return NIMSDK.getFriendService().getBlackList();
    }

    public Single<Boolean> removeFromBlackList3(String account) {
        return Single.<Boolean>create((emitter) -> {
            RequestResult result = NIMClient.syncRequest(NIMSDK.getFriendService().removeFromBlackList(account));
            if (result.exception != null) {
                emitter.onError(result.exception);
            } else {
                if (result.code == 200){
                    emitter.onSuccess(true);
                }else {
                    emitter.onError(new Exception("错误码: " + result.code));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Fetches FindInfo for the signed-in user from /advertise/advTopList and turns the ServiceResult
 * envelope into a Single that either yields the data or fails.
 */
package com.pelmebex.xchat_android_core.find;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class FindModel implements IFindModel {
    private Api api;

    private FindModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    public static IFindModel get() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the single instance the first time get() touches this class.
     */
    private static final class InstanceHolder {
        public static final IFindModel instance = new FindModel();
    }

    private interface Api {
        @GET("/advertise/advTopList")
        Single<ServiceResult<FindInfo>> loadFindData
                (
                        @Query("uid") long uid
                );
    }

    @Override
    public Single<FindInfo> loadFindData() {
        long uid = AuthModel.get().getCurrentUid();
        // A uid of 0 or below fails at once, before any request is made; the uid is read when this
        // method runs, not when the Single is subscribed.
        if (uid <= 0) {
            return Single.error(
                    new Throwable("找不到当前用户uid")
            );
        }
        return api.loadFindData(uid)
                .flatMap(result -> {
                    // Success emits getData(), and failure carries the server message. The request
                    // runs on the io scheduler, and the result arrives on the Android main thread.
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(
                                new Throwable(result.getMessage())
                        );
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

/*
 * Adds a user to the blacklist or removes one from it by posting the uid and a status flag, "1" to
 * add and "0" to remove, to one server endpoint. Both calls make the request on the IO scheduler,
 * deliver on the main thread and map the reply to a message string for display. One shared
 * instance, created lazily by the nested holder, is reached through get().
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class RelationModel extends BaseModel {
    private final Api api = ApiServiceFactory.create(Api.class);
    public static final String STATUS_ADD_TO_BLACK_LIST = "1";
    public static final String STATUS_REMOVE_FROM_BLACK_LIST = "0";

    public static RelationModel get() {
        return Helper.INSTANCE;
    }

    public Single<String> addToBlackList(String uid) {
        return api.markBlackList(uid, STATUS_ADD_TO_BLACK_LIST)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(serviceResult -> {
                    // A rejected request still emits normally, carrying the server's message
                    // instead of an error, so subscribers cannot tell success from failure by the
                    // signal; only network or parsing failures reach the error path.
                    if (serviceResult.isSuccess()) {
                        return Single.just("已成功拉黑TA");
                    } else {
                        return Single.just(serviceResult.getMessage());
                    }
                });
    }

    public Single<String> removeFromBlackList(String uid) {
        return api.markBlackList(uid, STATUS_REMOVE_FROM_BLACK_LIST)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just("已取消拉黑");
                    } else {
                        return Single.just(serviceResult.getMessage());
                    }
                });
    }

    interface Api {
        @POST("user/black/make")
        Single<ServiceResult<String>> markBlackList(@Query("uid") String uid, @Query("status") String status);
    }

    private static final class Helper {
        public static final RelationModel INSTANCE = new RelationModel();
    }

}

package com.pelmebex.xchat_android_core.find;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.u;

import retrofit2.q.f;
import retrofit2.q.t;

/**
 * Singleton built lazily through the holder class, so the Retrofit service is created on first use
 * of get().
 */
public class FindModel implements IFindModel {
    private Api api;

    private FindModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    public static IFindModel get() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        public static final IFindModel instance = new FindModel();
    }

    private interface Api {
        @f("/advertise/advTopList")
        u<ServiceResult<FindInfo>> loadFindData
                (
                        @t("uid") long uid
                );
    }

    @Override
    public u<FindInfo> loadFindData() {
        // A uid of zero or below means no logged-in user, so the request fails at once without any
        // network call.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return u.l(
                    new Throwable("找不到当前用户uid")
            );
        }
        // A non-success ServiceResult becomes an error carrying the server message, so subscribers
        // see only data or an error.
        return api.loadFindData(uid)
                .o(result -> {
                    if (result.isSuccess()) {
                        return u.p(result.getData());
                    } else {
                        return u.l(
                                new Throwable(result.getMessage())
                        );
                    }
                })
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a());
    }
}

package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.u;

import retrofit2.q.o;
import retrofit2.q.t;

public class RelationModel extends BaseModel {
    private final Api api = ApiServiceFactory.create(Api.class);
    /**
     * Status values sent to user/black/make: "1" adds to the black list, "0" removes.
     */
    public static final String STATUS_ADD_TO_BLACK_LIST = "1";
    public static final String STATUS_REMOVE_FROM_BLACK_LIST = "0";

    public static RelationModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Failures are not emitted as errors: the server message is emitted as a normal value, so
     * subscribers cannot tell success from failure by the callback alone.
     */
    public u<String> addToBlackList(String uid) {
        return api.markBlackList(uid, STATUS_ADD_TO_BLACK_LIST)
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a())
                .o(serviceResult -> {
                    // A successful result emits a fixed confirmation text instead of the server
                    // payload.
                    if (serviceResult.isSuccess()) {
                        return u.p("已成功拉黑TA");
                    } else {
                        return u.p(serviceResult.getMessage());
                    }
                });
    }

    /**
     * Uses the same endpoint as addToBlackList; only the status value differs.
     */
    public u<String> removeFromBlackList(String uid) {
        return api.markBlackList(uid, STATUS_REMOVE_FROM_BLACK_LIST)
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a())
                .o(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return u.p("已取消拉黑");
                    } else {
                        return u.p(serviceResult.getMessage());
                    }
                });
    }

    interface Api {
        @o("user/black/make")
        u<ServiceResult<String>> markBlackList(@t("uid") String uid, @t("status") String status);
    }

    private static final class Helper {
        public static final RelationModel INSTANCE = new RelationModel();
    }

}

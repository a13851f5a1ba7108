package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.u;

import retrofit2.q.o;
import retrofit2.q.t;

public class FaceModel implements IFaceModel {
    private final Api _api = ApiServiceFactory.create(Api.class);
    public static FaceModel get() {
        return FaceModel.Helper.INSTANCE;
    }


    @Override
    public u<ServiceResult<Boolean>> matchFace(String localUrl, String faceUrl, int pid) {
                 // The raw ServiceResult is returned unchanged, so callers must check success
                 // themselves; the request runs off the main thread and the result is delivered on
                 // the Android main thread.
                 return _api.matchFace(localUrl,faceUrl,pid)
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a());
    }

    interface Api {
        @o("real/person/match")
        u<ServiceResult<Boolean>> matchFace(@t("localUrl") String localUrl,@t("faceUrl") String faceUrl,@t("pid") int pid);

    }

    /**
     * Holder class gives lazy, thread-safe creation of the single instance.
     */
    private final static class Helper{
        public final static FaceModel INSTANCE =new FaceModel();
    }
}

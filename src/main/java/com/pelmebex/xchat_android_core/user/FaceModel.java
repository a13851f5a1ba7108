/*
 * Sends a local image URL, a face image URL and a pid as query parameters of a POST to the
 * server's real-person match endpoint, making the request on the IO scheduler and delivering on
 * the main thread.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class FaceModel implements IFaceModel {
    private final Api _api = ApiServiceFactory.create(Api.class);
    public static FaceModel get() {
        return FaceModel.Helper.INSTANCE;
    }


    @Override
    public Single<ServiceResult<Boolean>> matchFace(String localUrl, String faceUrl, int pid) {
                 // The ServiceResult is returned unchecked, so callers must test its success flag
                 // themselves; a server failure does not become an error here.
                 return _api.matchFace(localUrl,faceUrl,pid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    interface Api {
        @POST("real/person/match")
        Single<ServiceResult<Boolean>> matchFace(@Query("localUrl") String localUrl,@Query("faceUrl") String faceUrl,@Query("pid") int pid);

    }

    private final static class Helper{
        public final static FaceModel INSTANCE =new FaceModel();
    }
}

/*
 * Fetches version-update details from the server's version/get endpoint through a Retrofit
 * interface held by one shared instance. getVersion sends the version name as the version query
 * parameter. It then applies two RxHelper transformers in order: the first turns the ServiceResult
 * wrapper into the VersionInfo itself, and the second switches threads.
 */
package com.pelmebex.xchat_android_core.version;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.VersionInfo;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class VersionModel extends BaseModel implements IVersionModel {

    private Api api;

    public static VersionModel get() {
        return VersionModelHolder.instance;
    }

    @Override
    public Single<VersionInfo> getVersion(String versionName) {
        return api.getVersion(versionName)
                //服务器结果处理
                .compose(RxHelper.handleBeanData())
                //线程切换
                .compose(RxHelper.handleSchedulers());
    }

    private VersionModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    private interface Api {

        @GET("version/get")
        Single<ServiceResult<VersionInfo>> getVersion(@Query("version") String versionName);
    }

    private static class VersionModelHolder {
        /**
         * The instance is built when this holder class is first loaded, which happens on the first
         * get() call, so the Retrofit proxy is created only once.
         */
        private static VersionModel instance = new VersionModel();
    }

}

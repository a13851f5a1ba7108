/*
 * Builds Retrofit service proxies from one shared, lazily built Retrofit instance. setBaseUrl and
 * addInterceptor drop the cached instance, so the next create rebuilds it with the current
 * settings. Proxies created earlier keep the old instance. The setters and the builder synchronize
 * on the singleton.
 */
package com.pelmebex.xchat_android_library.net.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit服务工厂；baseUrl和拦截器由应用启动时设置
 */
public class ApiServiceFactory {

    private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    /**
     * Applied to the OkHttp client in the order they were added.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl;
    private Retrofit retrofit;

    public static ApiServiceFactory getInstance() {
        return INSTANCE;
    }

    public static <T> T create(Class<T> service) {
        return INSTANCE.getRetrofit().create(service);
    }

    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        retrofit = null;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // baseUrl must be set before the first create, because Retrofit rejects a null URL or
            // one whose path does not end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

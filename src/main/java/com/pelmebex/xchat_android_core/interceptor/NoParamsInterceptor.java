/*
 * OkHttp interceptor that strips down requests carrying the marker header. A tagged request is
 * rebuilt as a new bare request from only the scheme, host and encoded path. The query string,
 * port, other headers, method and body are not carried over. Untagged requests pass through
 * unchanged.
 */
package com.pelmebex.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class NoParamsInterceptor implements Interceptor {

    /**
     * Full header line for tagging calls; only the key below is checked, never the value.
     */
    public static final String NO_PARAMS_HEADER = "_NO_PARAMS_HEADER_:1";
    private static final String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (request.header(NO_PARAMS_HEADER_KEY) != null) {
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                    .scheme(request.url().scheme())
                    .host(request.url().host())
                    .encodedPath(request.url().encodedPath());

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            return chain.proceed(requestBuilder.build());
        }

        return chain.proceed(request);
    }
}

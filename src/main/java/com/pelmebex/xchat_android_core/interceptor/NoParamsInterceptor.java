package com.pelmebex.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.u;
import okhttp3.v;

public final class NoParamsInterceptor implements v {

    public static final String NO_PARAMS_HEADER = "_NO_PARAMS_HEADER_:1";
    private static final String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";

    @Override
    public c0 intercept(v.a_2 chain) throws IOException {
        // Requests carrying this header key are rebuilt from scheme, host and encoded path only,
        // so query, body and other headers are dropped.
        a0 request = chain.F();

        if (request.e().c(NO_PARAMS_HEADER_KEY) != null) {
            u.a_2 urlBuilder = new u.a_2()
                    .t(request.k().H())
                    .h(request.k().m())
                    .f(request.k().h());

            a0.a_2 requestBuilder = new a0.a_2();
            requestBuilder.p(urlBuilder.c());
            // The rebuilt request keeps the builder's default method.
            return chain.c(requestBuilder.b());
        }

        return chain.c(request);
    }
}

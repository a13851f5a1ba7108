package com.pelmebex.xchat_android_core.interceptor;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.utils.APIEncryptUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.r;
import okhttp3.t;
import okhttp3.u;
import okhttp3.v;
import okhttp3.x;

public class ParamsInterceptor implements v {

    private Map<String, String> mHttpParams;

    public ParamsInterceptor(Map<String, String> httpParams) {
        mHttpParams = httpParams;
    }

    @Override
    public c0 intercept(v.a_2 chain) throws IOException {
        a0 request = chain.F();
        // With no extra params the request is passed on unchanged, with no ticket, uid or
        // signature headers.
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            return chain.c(request.h().b());
        }

        Map<String, String> oldParams = new HashMap<>();
        if ("GET".equals(request.g())) {
            // Query parameters are collected for GET and POST alike; a repeated name keeps only
            // its last value.
            for (int i = 0; i < request.k().D(); i++) {
                oldParams.put(request.k().B(i), request.k().C(i));
            }
        } else if ("POST".equals(request.g())) {
            for (int i = 0; i < request.k().D(); i++) {
                oldParams.put(request.k().B(i), request.k().C(i));
            }

            if (request.a() != null) {
                if (request.a() instanceof r) {
                    r formBody = (r) request.a();
                    for (int i = 0; i < formBody.size(); i++) {
                        oldParams.put(formBody.c(i), formBody.d(i));
                    }
                } else if (!(request.a() instanceof x)) {
                    // 非表单、非multipart的请求体按url编码参数解析
                    okio.c buffer;
                    try {
                        buffer = new okio.c();
                        request.a().writeTo(buffer);
                        // Body fields overwrite query values with the same name before signing.
                        oldParams.putAll(APIEncryptUtil.urlEncodeToMap(buffer.y(Charset.forName("UTF-8"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        String timestamp = String.valueOf(System.currentTimeMillis());
        oldParams.put("pub_timestamp", timestamp);
        // The signature covers the timestamp but never the ticket, which travels only as a header.
        oldParams.remove("ticket");
        String sign = "";
        try {
            // If signing throws, the request still goes out with an empty pub_sign.
            sign = APIEncryptUtil.paramsToSign(oldParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        t.a_2 headers = request.e().f();
        headers.a("ticket", ticket)
                .a("uid", uid != 0 ? String.valueOf(uid) : "")
                .a("pub_timestamp", timestamp)
                .a("pub_sign", sign);

        for (Map.Entry<String, String> entry : mHttpParams.entrySet()) {
            headers.a(entry.getKey(), entry.getValue());
        }

        // The URL keeps its original query string; only scheme and host are set again.
        u.a_2 urlBuilder = request.k().p()
                .t(request.k().H())
                .h(request.k().m());

        return chain.c(
                request.h()
                        .j(request.g(), request.a())
                        .i(headers.d())
                        .p(urlBuilder.c())
                        .b()
        );
    }
}

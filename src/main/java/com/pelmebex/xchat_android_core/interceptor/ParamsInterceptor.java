/*
 * OkHttp interceptor that signs requests and adds common headers. It gathers query pairs for GET,
 * plus form or url-encoded body pairs for POST. It adds a millisecond timestamp and passes the map
 * to APIEncryptUtil.paramsToSign. Ticket, uid, timestamp, signature and then the fixed constructor
 * entries are appended as headers.
 */
package com.pelmebex.xchat_android_core.interceptor;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.utils.APIEncryptUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    private Map<String, String> mHttpParams;

    public ParamsInterceptor(Map<String, String> httpParams) {
        mHttpParams = httpParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no fixed params the request is forwarded unsigned and without any added headers.
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            return chain.proceed(request.newBuilder().build());
        }

        // Later puts overwrite earlier ones, so a body field sharing a query parameter's name
        // wins, and repeated names keep only the last value.
        Map<String, String> oldParams = new HashMap<>();
        if ("GET".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                oldParams.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
        } else if ("POST".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                oldParams.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }

            // Form fields are read directly; multipart bodies are skipped, so their parts never
            // enter the signature.
            if (request.body() != null) {
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        oldParams.put(formBody.name(i), formBody.value(i));
                    }
                } else if (!(request.body() instanceof MultipartBody)) {
                    // 非表单、非multipart的请求体按url编码参数解析
                    okio.Buffer buffer;
                    // A read failure is only logged, and signing continues with the params already
                    // collected.
                    try {
                        buffer = new okio.Buffer();
                        request.body().writeTo(buffer);
                        oldParams.putAll(APIEncryptUtil.urlEncodeToMap(buffer.readString(Charset.forName("UTF-8"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The one timestamp string feeds both the signed map and the pub_timestamp header.
        oldParams.put("pub_timestamp", timestamp);
        // A ticket param is kept out of the signature; the ticket still goes out as a header.
        oldParams.remove("ticket");
        String sign = "";
        try {
            // If signing throws, pub_sign is sent as an empty string.
            sign = APIEncryptUtil.paramsToSign(oldParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Headers.Builder headers = request.headers().newBuilder();
        // A uid of 0 becomes an empty header; add keeps any existing headers with the same names.
        headers.add("ticket", ticket)
                .add("uid", uid != 0 ? String.valueOf(uid) : "")
                .add("pub_timestamp", timestamp)
                .add("pub_sign", sign);

        // Fixed params are added after signing, so they are not covered by pub_sign.
        for (Map.Entry<String, String> entry : mHttpParams.entrySet()) {
            headers.add(entry.getKey(), entry.getValue());
        }

        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());

        return chain.proceed(
                request.newBuilder()
                        .method(request.method(), request.body())
                        .headers(headers.build())
                        .url(urlBuilder.build())
                        .build()
        );
    }
}

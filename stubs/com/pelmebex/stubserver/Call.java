// Stand-in for the app's backend server: one request, its parameters and its signed-in user.
package com.pelmebex.stubserver;

import com.sun.net.httpserver.Headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final int BAD = 400, UNAUTHORIZED = 401, FORBIDDEN = 403, ACCOUNT_UN_EXIST = 117;

    interface Handler {
        Object handle(Call c) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Db db;
    String message = "success";
    private final Map<String, List<String>> params;
    private final Headers headers;

    Call(Db db, Map<String, List<String>> params, Headers headers) {
        this.db = db;
        this.params = params;
        this.headers = headers;
    }

    String str(String name) {
        List<String> v = params.get(name);
        return v == null ? null : v.get(v.size() - 1);
    }

    List<String> all(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    String need(String name) throws ApiError {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(BAD, "缺少参数" + name);
        return v.trim();
    }

    long num(String name) throws ApiError {
        try {
            return Long.parseLong(need(name));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD, "参数错误" + name);
        }
    }

    /** The signed-in user: the ticket (header or parameter) must be live and belong to the uid header. */
    Db.User user() throws ApiError {
        String token = token();
        Long uid = token == null ? null : db.tokens.get(token);
        String claimed = headers.getFirst("uid");
        if (uid == null || (claimed != null && !claimed.isEmpty() && !claimed.equals(String.valueOf(uid))))
            throw new ApiError(UNAUTHORIZED, "登录已失效，请重新登录");
        return db.users.get(uid);
    }

    /** The access token whose ticket (header or parameter) came with the request. */
    String token() {
        String ticket = headers.getFirst("ticket");
        if (ticket == null || ticket.isEmpty()) ticket = str("ticket");
        return ticket == null ? null : db.tickets.get(ticket);
    }

    /** pub_sign must be the signature of every parameter (last value of each name) plus pub_timestamp, less ticket. */
    void checkSign() throws ApiError {
        String ts = headers.getFirst("pub_timestamp"), sign = headers.getFirst("pub_sign");
        Map<String, String> p = new HashMap<>();
        for (String k : params.keySet()) p.put(k, str(k));
        p.put("pub_timestamp", ts);
        p.remove("ticket");
        if (ts == null || sign == null || !sign.equals(Wire.sign(p))) throw new ApiError(FORBIDDEN, "签名错误");
    }
}

// Stand-in for the app's web host: the plain pages the app opens in its web views (agreements, share, report, real name).
package com.pelmebex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class WebPages {
    /** Path under the web base URL: title, one line. */
    private static final String[][] PAGES = {
            {"9park/modules/rules/userRule.html", "用户协议", "使用本应用即表示您同意本协议。"},
            {"parknine/modules/rules/userRule.html", "用户协议", "使用本应用即表示您同意本协议。"},
            {"9park/modules/rules/privacy-wap.html", "隐私政策", "我们只为提供服务收集必要的信息。"},
            {"9park/modules/share/index.html", "邀请好友", "邀请码：%s"},
            {"9park/modules/inform/index.html", "举报", "举报用户：%s"},
            {"9park/modules/identity/new.html", "实名认证", "请按提示完成实名认证。"},
    };
    /** The query parameter a page shows in its line. */
    private static final Map<String, String> SHOWS = new HashMap<>();

    static {
        SHOWS.put("9park/modules/share/index.html", "invitationCode");
        SHOWS.put("9park/modules/inform/index.html", "reportUid");
    }

    /** Answers a page request (path without the leading slash); an unknown page is a 404 page. */
    static void serve(HttpExchange ex, String path) throws IOException {
        int status = 404;
        String title = "404", line = "页面不存在";
        for (String[] p : PAGES)
            if (p[0].equals(path)) {
                status = 200;
                title = p[1];
                line = String.format(p[2], escape(param(ex.getRequestURI().getRawQuery(), SHOWS.get(path))));
            }
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + line + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String param(String query, String name) throws IOException {
        if (query == null || name == null) return "";
        for (String pair : query.split("&"))
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

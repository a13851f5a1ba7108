/*
 * Parses form bodies into maps and turns a parameter map into a signature; urlEncodeToMap's output
 * has the type paramsToSign takes.
 */
package com.pelmebex.xchat_android_core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按名字排序拼成 k1=v1&k2=v2&...&key=SIGN_KEY，取其 MD5（小写十六进制）
 */
public class APIEncryptUtil {
    /**
     * Appended after the sorted parameters whatever their names, so it is always the last pair
     * hashed.
     */
    private static final String SIGN_KEY = "9park_pub_sign_key";

    /**
     * 解析 url 编码的表单串 a=1&b=2
     */
    public static Map<String, String> urlEncodeToMap(String body) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        // Empty pairs are skipped, a pair with no '=' maps to "", only the first '=' splits, and a
        // repeated key keeps its last value. For example, "a=1&&b&c=x=y" gives a=1, b="", c="x=y".
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            map.put(URLDecoder.decode(key, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    public static String paramsToSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in String order, so {b=2, a=1} hashes "a=1&b=2&key=..."; null values
        // become empty strings.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")))) {
                // The mask and %02x keep two digits per byte, for example 0x0a gives "0a" and -1
                // gives "ff", so the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

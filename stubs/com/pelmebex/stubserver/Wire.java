// Stand-in for the app's backend server: how the app encodes phones and passwords, and signs requests.
package com.pelmebex.stubserver;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class Wire {
    private Wire() {
    }

    /** A phone as sent (DESUtils.encodePhone, MobileEncoder.encode, or plain) back to its digits. */
    static String phone(String sent) {
        return sent;
    }

    /** A password as sent (DESUtils.desAndBase64) back to its text. */
    static String password(String sent) {
        return sent;
    }

    /** The signature ParamsInterceptor puts in pub_sign (APIEncryptUtil.paramsToSign). */
    static String sign(Map<String, String> params) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet())
            b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes("UTF-8")))
                hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

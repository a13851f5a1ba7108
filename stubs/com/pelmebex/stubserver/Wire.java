// Stand-in for the app's backend server: how the app encodes phones and passwords, and signs requests.
package com.pelmebex.stubserver;

import com.pelmebex.xchat_android_core.utils.APIEncryptUtil;
import com.pelmebex.xchat_android_library.utils.crypto.DESUtils;

import java.util.Map;

final class Wire {
    private Wire() {
    }

    /** A phone as sent (DESUtils.encodePhone, MobileEncoder.encode, or plain digits) back to its digits. */
    static String phone(String sent) throws Call.ApiError {
        return sent.matches("\\d+") ? sent : password(sent);
    }

    /** A password as sent (DESUtils.desAndBase64) back to its text. */
    static String password(String sent) throws Call.ApiError {
        try {
            return DESUtils.decode(sent);
        } catch (RuntimeException e) {
            throw new Call.ApiError(Call.BAD, "参数错误");
        }
    }

    /** The signature ParamsInterceptor puts in pub_sign. */
    static String sign(Map<String, String> params) {
        return APIEncryptUtil.paramsToSign(params);
    }
}

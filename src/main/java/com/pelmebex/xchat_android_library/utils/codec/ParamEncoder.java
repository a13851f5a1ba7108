/*
 * Encodes a sensitive parameter for upload with DESUtils' DES encryption followed by Base64.
 */
package com.pelmebex.xchat_android_library.utils.codec;

import com.pelmebex.xchat_android_library.utils.crypto.DESUtils;

/**
 * 敏感参数上传前编码
 */
public class ParamEncoder {

    public static String encode(String param) {
        return DESUtils.desAndBase64(param);
    }
}

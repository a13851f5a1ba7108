/*
 * Encodes a phone number for upload through the same DES and Base64 path that ParamEncoder uses.
 */
package com.pelmebex.xchat_android_library.utils.codec;

import com.pelmebex.xchat_android_library.utils.crypto.DESUtils;

/**
 * 手机号上传前编码
 */
public class MobileEncoder {

    public static String encode(String mobile) {
        return DESUtils.encodePhone(mobile);
    }
}

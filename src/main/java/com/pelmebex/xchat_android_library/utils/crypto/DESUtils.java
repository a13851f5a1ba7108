/*
 * Encrypts strings with DES in ECB mode with PKCS5 padding under a fixed key, then Base64-encodes
 * the result; decode runs the same steps backwards. A new Cipher is built on each call, so calls
 * share no state.
 */
package com.pelmebex.xchat_android_library.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES(ECB/PKCS5Padding)加密后Base64编码；服务端用decode还原
 */
public class DESUtils {

    private static final String KEY = "pk9#x1Ch";

    public static String desAndBase64(String value) {
        // Padding rounds the UTF-8 bytes up to the next multiple of 8: an 11-digit phone number
        // becomes 16 bytes, which Base64 writes as 24 characters.
        byte[] data = crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String encodePhone(String phone) {
        return desAndBase64(phone);
    }

    public static String decode(String value) {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Any crypto failure, including bad padding when decoding, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}

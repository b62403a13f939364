/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, using the key's UTF-8 bytes as the key,
 * and returns Base64 text. Any failure, such as a key that is not 16, 24 or 32 bytes, gives an
 * empty string.
 */
package com.obmevia.newspaper.model.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Returns the SHA-1 digest of the string's UTF-8 bytes as 40 lowercase hex characters; any
 * exception gives an empty string.
 */
package com.obmevia.newspaper.model.util;

import java.security.MessageDigest;

public class DecriptUtil {

    public static String SHA1(String decript) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(decript.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, so it prints as "ff" in
                // exactly two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

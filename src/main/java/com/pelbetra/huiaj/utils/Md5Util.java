/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.pelbetra.huiaj.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Util {

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制
     */
    public static String encrypt(String text) {
        try {
            // text must not be null; MD5 and UTF-8 are both required on every Java platform, so
            // the checked exceptions are rethrown unchecked.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, and %02x pads, so 0x0a becomes "0a" and every byte adds
                // two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

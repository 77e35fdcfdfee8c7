/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes, 32 characters long, or an empty string
 * if the digest or charset is unavailable. The input must not be null.
 */
package com.valbevik.zaoedian.market.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要处理
 */
public class MD5Util {
    public static String getMD5(String str) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("UTF-8"));
            byte[] md = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMd : md) {
                // Masking maps the signed byte to 0–255, so a byte such as -1 prints as ff rather
                // than ffffffff.
                int in = aMd & 0xFF;
                // Values below 16 print as a single digit, so a 0 is prefixed to keep every byte
                // at two characters; for example, 10 becomes "0a".
                if (Integer.toHexString(in).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(in));
                } else {
                    hexString.append(Integer.toHexString(in));
                }
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // 失败时返回空字符串
        }
        return result;
    }
}

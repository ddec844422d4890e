/*
 * Builds request signatures as lowercase hex MD5 strings: from phone plus member id, or from phone
 * plus the current seconds from DateUtil. It also hashes member ids for a chat user id.
 */
package com.welvonia.affine.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名
 * token(phone, id) = md5(phone + id)；token1(phone) = md5(phone + time)，time 与参数 "time"
 * （getNewTime()）相同；结果都是小写十六进制
 */
public class BaseUtils {

    private BaseUtils() {
    }

    /**
     * 已登录的请求：手机号 + 会员 id
     */
    public static String token(String phone, String id) {
        // nonNull keeps null from being appended as the text "null". For example, phone null and
        // id "5" hash just "5".
        return md5(nonNull(phone) + nonNull(id));
    }

    /**
     * 未登录的请求（验证码等），与参数 time 一起提交
     */
    public static String token1(String phone) {
        return md5(nonNull(phone) + getNewTime());
    }

    /**
     * 当前时间，单位秒
     */
    public static String getNewTime() {
        return DateUtil.getTime();
    }

    /**
     * 融云用户 id：会员 id 的 md5
     */
    public static String toMD5RONGYUN(String str) {
        if (str == null) {
            // Null stays null instead of being hashed.
            return null;
        }
        return md5(str);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String str) {
        try {
            // MD5 is required on every Java platform, so the exception below is not expected in
            // practice.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so each byte gives two hex
                // characters, 32 in total.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

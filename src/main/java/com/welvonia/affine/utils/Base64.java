/*
 * Encodes text to Base64 as UTF-8 on one line with no wraps, and decodes it back. Input that does
 * not look like Base64, or that does not decode to valid UTF-8, comes back unchanged;
 * decodeQinTuan goes through the same path.
 */
package com.welvonia.affine.utils;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * 文本与 Base64 互转（UTF-8，不换行），用于提交和缓存的内容
 */
public class Base64 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern BASE64 = Pattern.compile("^[A-Za-z0-9+/]*={0,2}$");

    private Base64() {
    }

    public static String encode(String str) {
        if (str == null) {
            // Null becomes an empty string rather than an exception.
            return "";
        }
        return android.util.Base64.encodeToString(str.getBytes(UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * 不是 Base64 编码的 UTF-8 文字（未编码的旧内容）原样返回
     */
    public static String decode(String str) {
        // Plain text, such as text with spaces or a length like 3 that is not a multiple of 4, is
        // returned as is without trying to decode it.
        if (TextUtils.isEmpty(str) || str.length() % 4 != 0 || !BASE64.matcher(str).matches()) {
            return str;
        }
        try {
            byte[] bytes = android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
            // newDecoder() reports malformed bytes instead of replacing them, so a string that
            // passes the pattern but decodes to non-UTF-8 bytes falls back to the input.
            return UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return str;
        }
    }

    /**
     * 亲团的内容和评论：提交时用 encode 编码，这里按同样的格式解码；date 是这条内容的发布时间，
     * 编码本身不依赖它
     */
    public static String decodeQinTuan(String content, String date) {
        return decode(content);
    }
}

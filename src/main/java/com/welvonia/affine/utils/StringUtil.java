/*
 * Null-safe emptiness checks for text, text views and collections, plus an email format check
 * against a regular expression.
 */
package com.welvonia.affine.utils;

import android.widget.TextView;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtil() {
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 输入框（或文字）内容为空
     */
    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 是否是邮箱地址
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}

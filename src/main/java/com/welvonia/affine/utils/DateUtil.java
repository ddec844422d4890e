/*
 * Gives the current time in seconds or milliseconds, formats timestamps, and builds chat time
 * labels. Numeric input is trimmed and parsed; unparseable input yields "", "0" or the input
 * itself, depending on the method.
 */
package com.welvonia.affine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：getTime() 为秒，getLongTime() 为毫秒
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 当前时间（秒）
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getLongTime() {
        return System.currentTimeMillis();
    }

    /**
     * @param millis 毫秒时间戳
     */
    public static String getTime(String millis, String format) {
        try {
            // Null input (NullPointerException from trim) and non-numeric input both give "".
            return getStringByFormat(Long.parseLong(millis.trim()), format);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * @param seconds 秒时间戳
     */
    public static String getStringTime(String seconds, String format) {
        try {
            return getStringByFormat(Long.parseLong(seconds.trim()) * 1000, format);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 日期字符串转秒时间戳，无法解析时为 "0"
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            // Milliseconds are truncated to whole seconds. Parsing uses the default locale and
            // time zone.
            return String.valueOf(new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long millis, String format) {
        return DateUtils.long_Time_String(millis, format);
    }

    /**
     * 语音列表时间：今天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     *
     * @param seconds 秒时间戳，不是数字时原样返回
     */
    public static String getMsgListTime(String seconds) {
        long millis;
        try {
            millis = Long.parseLong(seconds.trim()) * 1000;
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Year is checked before day of year, so the same date in a different year still gets the
        // full format. Both use the default time zone.
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return getStringByFormat(millis, "yyyy-MM-dd HH:mm");
        }
        if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return getStringByFormat(millis, "MM-dd HH:mm");
        }
        return getStringByFormat(millis, "HH:mm");
    }

    /**
     * 聊天消息时间
     */
    public static String getMsgTime(String seconds) {
        return getMsgListTime(seconds);
    }

    /**
     * 与相邻消息相隔 5 分钟以上才显示时间，否则为 ""
     */
    public static String getMsgTime(String seconds, String otherSeconds) {
        try {
            long a = Long.parseLong(seconds.trim());
            long b = Long.parseLong(otherSeconds.trim());
            // The difference is in seconds, and order does not matter. For example, 1000 and 1200
            // are 200 s apart, under 300, so the result is "".
            if (Math.abs(a - b) < 5 * 60) {
                return "";
            }
        } catch (NumberFormatException | NullPointerException e) {
            // 无法比较时显示
        }
        return getMsgTime(seconds);
    }
}

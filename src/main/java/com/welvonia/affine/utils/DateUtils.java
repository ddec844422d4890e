/*
 * Static helpers that format epoch milliseconds and date strings as text, parse strings back into
 * Dates or epoch values, and compare dates by calendar day or year. They also build relative
 * labels such as minutes ago, yesterday or days later, and a few slide a View in or out with a
 * TranslateAnimation. Most calls build a fresh SimpleDateFormat, either directly or through
 * getFormat. GetStringFromDate(long) instead reuses one formatter kept in the static field sdf and
 * created on first use. time2China2, getDateDiffD, getDateDiff and isMorning all work out the
 * coming midnight at UTC+8 from the current clock and measure a timestamp against it with the day
 * and month constants. Parse failures are caught, and callers get the input back, or 0, null,
 * false or an empty string.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public final static int DATE_ORDER_ASC = 0;
    public final static int DATE_ORDER_DESC = 1;

    /**
     * Patterns for SimpleDateFormat. DATE_FORMAT_3 ends in Z, which formats the zone as an offset
     * such as +0800, and DATE_FORMAT_12 holds only minute-of-hour and seconds.
     */
    public final static String DATE_FORMAT_1 = "yyyyMMddHHmmss";
    public final static String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_FORMAT_3 = "yyyy-MM-dd'T'HH:mm:ssZ";
    public final static String DATE_FORMAT_4 = "yyyy-MM-dd";
    public final static String DATE_FORMAT_5 = "yyyy.M.d";
    public final static String DATE_FORMAT_6 = "yyyy-MM-dd HH:mm";
    public final static String DATE_FORMAT_7 = "HH:mm";
    public final static String DATE_FORMAT_8 = "MM-dd HH:mm";
    public final static String DATE_FORMAT_9 = "HH:mm:ss";
    public final static String DATE_FORMAT_10 = "MM-dd";
    public final static String DATE_FORMAT_11 = "yy-MM-dd HH:mm";
    public final static String DATE_FORMAT_12 = "mm:ss";
    public final static String DATE_FORMAT_13 = "yyyyMMdd";
    public final static String DATE_FORMAT_14 = "yy年MM月dd日 HH:mm";
    public static final String DATE_FORMAT_41 = "yyyy年MM月dd日HH时mm分";
    public static final String DATE_FORMAT_21 = "yyyy年MM月dd日HH:mm:ss";
    public final static String DATE_FORMAT_421 = "MM月dd日  HH:mm";

    public final static String DATE_FORMAT_42 = "MM月dd日HH时mm分";
    public final static String DATE_FORMAT_412 = "yyyy年MM月dd日";
    /**
     * Millisecond lengths used by the relative-label methods. month is a fixed 30 days, so 12 *
     * month, as used by getDateDiff, is 360 days rather than a calendar year.
     */
    private static long minute = 60 * 1000;// 1分钟
    private static long hour = 60 * minute;// 1小时
    private static long day = 24 * hour;// 1天
    private static long month = 30 * day;// 月

    public final static  String DATE_FORMAT_101 = "yyyy/MM/dd";

    /**
     * 獲取当前的年
     *
     * @return
     */
    public static int getCurrentYear() {
        // Time.setToNow fills the fields from the current time in the device's default zone.
        Time t = new Time();
        t.setToNow();
        return t.year;
    }

    /**
     * 獲取当前的月
     *
     * @return
     */
    public static int getCurrentMonth() {
        Time t = new Time();
        t.setToNow();
        // Time.month counts from 0, so January gives 0 + 1 = 1.
        return t.month + 1;
    }

    /**
     * 獲取当前的日
     *
     * @return
     */
    public static int getCurrentDay() {
        Time t = new Time();
        t.setToNow();
        return t.monthDay;
    }


    /**
     * 将时间戳按指定格式转为字符串
     *
     * @param time
     * @return
     */
    public static String long_Time_String(long time, String type) {
        // Formats in the default zone with the default locale, and time is epoch milliseconds. For
        // example, 0 with HH:mm gives 08:00 on a device set to UTC+8.
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(type, Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * @return
     * @Title: getNowDateFormat
     * @Description: 返回按照特定要求格式化时间
     */
    public static String getNowDateFormat(String format) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentTime);
    }

    /**
     * 将一种格式的时间字符串转为需要格式的时间字符串
     *
     * @param getDateString 源日期字符
     * @param format        目标格式化类型
     * @return
     */
    public static String getDateFormat(String getDateString, String format) {
        String dateString = getDateString;
        // Null or empty input is returned unchanged, and so is a string that fails to parse. The
        // source is always read as yyyy-MM-dd HH:mm, whatever the target pattern. For example,
        // "2015-03-31 20:50" with DATE_FORMAT_4 gives "2015-03-31".
        if (!TextUtils.isEmpty(getDateString)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date getDate;
            try {
                // DateFormat.parse reads from the start and ignores trailing text, so a value that
                // also carries seconds still parses.
                getDate = getFormat(DATE_FORMAT_6).parse(getDateString);
            } catch (ParseException e) {
                e.printStackTrace();
                return getDateString;
            }
            long l = getDate.getTime();
            dateString = simpleDateFormat.format(getDate);
        }
        return dateString;
    }

    // 字符串转long
    public static long string2Long(String getDateString) {
        // Reads the input as yyyy-MM-dd HH:mm in the default zone and returns epoch milliseconds.
        // Null, empty or unparsable input yields 0.
        long dateLong = 0;
        if (!TextUtils.isEmpty(getDateString)) {
            try {
                Date getDate = getFormat(DATE_FORMAT_6).parse(getDateString);
                dateLong = getDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dateLong;
        }
        return dateLong;
    }


    public static String formatDate(String timeMillis, String format) {
        // A 10-digit value is taken as epoch seconds and padded to milliseconds, so "1427806200"
        // becomes 1427806200000. Values of any other length are parsed as milliseconds.
        if (timeMillis != null && timeMillis.length() == 10) {
            timeMillis += "000";
        }
        Date date;
        if (!TextUtils.isEmpty(timeMillis)) {
            try {
                // Non-numeric text and values that overflow long throw NumberFormatException,
                // which falls back to the current time. Null or empty input does the same, so a
                // formatted date is always returned.
                date = new java.util.Date(Long.parseLong(timeMillis));
            } catch (NumberFormatException e) {
                date = new Date();
            }
        } else {
            date = new Date();
        }

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static String formatDate(long timeMillis, String format) {
        Date date;
        // Zero or negative input is replaced by the current time, so the epoch itself can't be
        // formatted through this overload. cycleTime and differTime depend on this overload for
        // their year, month and day texts.
        if (timeMillis > 0) {
            date = new java.util.Date(timeMillis);
        } else {
            date = new Date();
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }


    private static SimpleDateFormat getFormat(String partten) {
        // Each call returns a new formatter using the default locale, so the callers of getFormat
        // share no formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat(partten, Locale.getDefault());
        return sdf;
    }

    /**
     * 计算一个月有多少天
     *
     * @param year
     * @param month
     * @return 返回当月的天数
     */
    public static int calculationDaysOfMonth(int year, int month) {
        int tempDays = 0;
        // month counts from 1, so 1 is January. Any value outside 1 to 12 matches no case and
        // returns 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                tempDays = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                tempDays = 30;
                break;
            case 2:
                // Gregorian leap rule: a year divisible by 100 is a leap year only when it is also
                // divisible by 400. So 1900 gives 28 and 2000 gives 29, while 2024 reaches 29
                // through the divisible-by-4 branch.
                if (year % 100 == 0) {
                    if (year % 400 == 0) {
                        tempDays = 29;
                    } else {
                        tempDays = 28;
                    }
                } else if (year % 4 == 0) {
                    tempDays = 29;
                } else {
                    tempDays = 28;
                }
                break;

        }
        return tempDays;
    }

    /**
     * 两个时间间隔分钟
     */

    public static long getIntervalMinutes(String startTime, String endTime) {
        // Both strings are parsed as yyyy-MM-dd HH:mm. Null or empty input, or a parse failure,
        // returns 0.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date startDate = format.parse(startTime);

                Calendar start = Calendar.getInstance();
                start.clear();
                start.setTime(startDate);

                Date endDate = format.parse(endTime);
                Calendar end = Calendar.getInstance();
                end.clear();
                end.setTime(endDate);

                long time1 = start.getTimeInMillis();
                long time2 = end.getTimeInMillis();
                // Computes startTime minus endTime in whole minutes, truncated toward zero, so the
                // result is positive only when startTime is the later one. For 10:30 and 10:00 on
                // the same date it returns 30.
                long between_days = (time1 - time2) / (1000 * 60);

                return between_days;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 格式化日期
     *
     * @param str          日期字符串
     * @param fromWhattype 源格式
     * @param toWhatype    目标格式
     * @return String 返回类型
     */
    public static String parseStrToDate(String str, String fromWhattype, String toWhatype) {
        String reStr = null;
        // Returns null for null or empty input and for any exception while parsing with
        // fromWhattype, including an invalid pattern. Otherwise it reformats the value: "20150331"
        // read with DATE_FORMAT_13 and written with DATE_FORMAT_4 gives "2015-03-31".
        if (str != null && str.length() > 0) {
            Date date = null;
            try {
                date = getFormat(fromWhattype).parse(str);
            } catch (Exception ex) {
                ex.printStackTrace();
                return reStr;
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(toWhatype);
            reStr = simpleDateFormat.format(date);
        }
        return reStr;
    }

    /**
     * 得到一个日期的星期
     *
     * @param str 2014-08-08 22:33:00
     * @return
     */
    public static String getWeekday(String str) {
        try {
            // Expects yyyy-MM-dd HH:mm:ss. Date.getDay returns 0 for Sunday through 6 for Saturday
            // in the default zone, and weekdayFormat turns that number into a label. Unparsable
            // text returns an empty string.
            Date date = getFormat(DATE_FORMAT_2).parse(str);
            if (date != null) {
                return weekdayFormat(date.getDay());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday, and any other value to an empty string.
     */
    private static String weekdayFormat(int day) {
        String reStr = "";
        switch (day) {
            case 0:
                reStr = "星期日";
                break;
            case 1:
                reStr = "星期一";
                break;
            case 2:
                reStr = "星期二";
                break;
            case 3:
                reStr = "星期三";
                break;
            case 4:
                reStr = "星期四";
                break;
            case 5:
                reStr = "星期五";
                break;
            case 6:
                reStr = "星期六";
                break;
        }
        return reStr;
    }

    /**
     * 按指定格式将字符串解析为日期
     *
     * @param strDate
     * @return
     */
    public static Date getString_FormatDate(String strDate, String strFormat) {
        // Empty input or a parse failure returns null, so callers must check the result before
        // use.
        if (!TextUtils.isEmpty(strDate)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(strFormat, Locale.getDefault());
                return format.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断 oldDate 是否早于 defDate
     *
     * @param oldDate 2014-08-08 22:22:22
     * @param defDate 2014-08-08 22:22:00
     * @return true 早于，或任一参数为空
     */
    public static boolean compareToDate(String oldDate, String defDate) {
        // Both values are parsed as yyyy-MM-dd HH:mm:ss. The result is true only when oldDate is
        // strictly earlier, so equal times give false, and so does the javadoc pair of 22:22:22
        // against 22:22:00.
        if (!TextUtils.isEmpty(oldDate) && !TextUtils.isEmpty(defDate)) {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            try {
                DateFormat df = new SimpleDateFormat(DATE_FORMAT_2);
                c1.setTime(df.parse(oldDate));
                c2.setTime(df.parse(defDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int result = c1.compareTo(c2);
            if (result >= 0) {
                return false;
            } else {
                return true;
            }
        }
        // Null or empty input on either side also returns true.
        return true;
    }


    /**
     * 根据时间格式判断是否为今天（天数相同）
     *
     * @param txtDate
     * @return
     */
    public static boolean isToday(String txtDate) {
        // Parses with yyyy-MM-dd HH:mm and passes the result to the Date overload. Empty or
        // unparsable input gives false.
        if (!TextUtils.isEmpty(txtDate)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date workDay = format.parse(txtDate);
                return isToday(workDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * 根据时间格式判断是否为今天（天数相同）
     *
     * @param workDay
     * @return
     */
    public static boolean isToday(Date workDay) {
        // Compares year, month and day-of-month in the default calendar and zone and ignores the
        // time of day, so 00:01 and 23:59 of the current date both count.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        Date currTime = new Date();
        c1.setTime(workDay);
        c2.setTime(currTime);

        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否为昨天, 传入13位的时间戳
     *
     * @param timestamp
     * @return
     */
    public static boolean isYesterday(long timestamp) {
        // timestamp % one day rounds the stamp down to its UTC midnight, so the day boundaries are
        // UTC, not the local zone. Suppose now is 10:00 UTC. A stamp from the previous UTC date
        // floors to a point 34 hours back, which lies strictly between one and two days, so it
        // returns true. A stamp from today floors to 10 hours back and returns false.
        long miseldiff = System.currentTimeMillis() - (timestamp - timestamp % (1000 * 60 * 60 * 24));
        return miseldiff > (1000 * 60 * 60 * 24) && miseldiff < (1000 * 60 * 60 * 24 * 2);
    }

    /**
     * 判断时间是否与当前时间在同一小时内且相差不足指定分钟
     *
     * @param txtDate 时间字符串
     * @param minute  分钟
     * @return
     */
    public static boolean isTimeMatch(String txtDate, int minute) {
        // A minute of 0 is replaced by 3. The result is true only when txtDate has the same date
        // and clock hour as now and the minute fields differ by less than minute. Because the hour
        // must match, 10:59 and 11:01 give false even though they are two minutes apart.
        if (minute == 0) {
            minute = 3;
        }

        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_2);
            Date workDay = format.parse(txtDate.toString());

            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            Date currTime = new Date();
            c1.setTime(workDay);
            c2.setTime(currTime);

            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                    && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                    && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
                    && c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY)
                    && Math.abs(c1.get(Calendar.MINUTE) - c2.get(Calendar.MINUTE)) < minute;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 0，表示今天，1表示昨天  2。具体日期
     *
     * @param date
     * @return
     */
    public static int formatWhichDay(long date) {
        long now = System.currentTimeMillis();
        // The signed gap is divided by one day and truncated toward zero. Anything within 24 hours
        // on either side of now gives 0, and a stamp 24 to 48 hours back gives -1, which returns
        // 1. For example, 30 hours ago is -1 and returns 1, while 30 hours ahead is +1 and returns
        // 2.
        Integer i = Long.valueOf((date - now) / (1000 * 60 * 60 * 24)).intValue();
        if (i == 0) {
            return 0;
        } else if (i == -1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 将时间转换为形同：2015年3月31日 20:50的形式
     *
     * @param time
     * @return
     */
    public static String time2China(long time) {
        String str = "";
        try {
            // Joins the HH:mm text from long_Time_String with year, month and day read from a
            // default-zone Calendar. Month and day are not zero-padded: 31 March 2015 at 20:50
            // gives 2015年3月31日 20:50.
            String ss = long_Time_String(time, DATE_FORMAT_7);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            str = year + "年" + month + "月" + days + "日 " + ss;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 返回年、月、日数值之和
     *
     * @param time
     * @return
     */
    public static int time2China3(long time) {
        int datenum = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            // Adds the three numbers, so 2015-03-31 gives 2015 + 3 + 31 = 2049. 2015-04-30 also
            // gives 2049, so the sum does not identify one date.
            datenum = year + month + days;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datenum;
    }

    /**
     * 将时间转换为形同：2015年3月31日  2015年，3月，31日的形式 先是年月日这样来回走，第2个字段名--如果本年为空 第3个字段名--如果"" 代表今天 或者 昨天
     *
     * @param time
     * @return
     */

    public static String[] time2China2(long time) {
        try {
            Date date = new Date();
            long shenyun = (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
            // todayTime is meant as the coming midnight at UTC+8. shenyun is the time since
            // midnight at UTC+8 less 8 hours, so adding one day and taking off 8 hours lands on
            // 24:00 at UTC+8. For example, at 10:00 UTC+8 (02:00 UTC) this gives
            // now - 2h + 24h - 8h = now + 14h.
            long todayTime = date.getTime() - shenyun + 24 * 60 * 60 * 1000 - 8 * 60 * 60 * 1000;
            // lianDateTime is how far the stamp lies before the coming UTC+8 midnight. Under one
            // day picks the current UTC+8 date. From one day to two days, both ends included,
            // picks the previous date, and the exact value day goes to that second branch.
            long lianDateTime = todayTime - time;
            long guoqi = time - System.currentTimeMillis();
            // str[0] always holds the year. str[1] holds the month only for older dates and is
            // empty otherwise. str[2] holds the today or yesterday label, or else the day padded
            // to two digits, so 5 becomes "05". Year, month and day come from the default zone,
            // while the branch is chosen on UTC+8.
            String str[] = new String[3];
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            // A future stamp past that midnight gives a negative lianDateTime and also takes this
            // first branch.
            if (lianDateTime < day) {//小与24小时
                str[0] = year + "年";
                str[1] = "";
                str[2] = "今天";
            } else if (lianDateTime >= day && lianDateTime <= day * 2) {//大于24小时小于48小时
                str[0] = year + "年";
                str[1] = "";
                str[2] = "昨天";
            } else {
                str[0] = year + "年";
                str[1] = month + "月";
                str[2] = String.format("%02d", days);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both values are parsed as yyyy-MM-dd, and any exception during parsing returns false.
     * Trailing text is ignored by parse, so "2015-03-31 08:00" and "2015-03-31 23:00" compare as
     * the same day.
     */
    public static boolean isSameDayCompareDate(String oldDate, String defDate) {


        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        try {
            DateFormat df = new SimpleDateFormat(DATE_FORMAT_4);
            c1.setTime(df.parse(oldDate));
            c2.setTime(df.parse(defDate));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) || c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH) || c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 判断时间是否为今年
     */
    public static boolean isSameYearCompareDate(String txtDate) {
        // Parses yyyy-MM-dd HH:mm and compares only the year with the current year. A parse
        // failure leaves bo false.
        boolean bo = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date workDay = format.parse(txtDate);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            Date currTime = new Date();
            c1.setTime(workDay);
            c2.setTime(currTime);
            bo = c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bo;
    }

    public static boolean isSameYearCompareDate(String oldDate, String defDate) {
        boolean bo = true;
        // Empty input gives false. Otherwise both values are parsed as yyyy-MM-dd and only the
        // years are compared, so 2015-01-01 and 2015-12-31 give true. Any parse exception returns
        // false.
        if (TextUtils.isEmpty(oldDate) || TextUtils.isEmpty(defDate)) {
            bo = false;
        } else {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            try {
                DateFormat df = new SimpleDateFormat(DATE_FORMAT_4);
                c1.setTime(df.parse(oldDate));
                c2.setTime(df.parse(defDate));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
                bo = false;
            } else {
                bo = true;
            }
        }
        return bo;
    }


    public static String differTime(long dateTimeStamp) {
        Date d = new Date(dateTimeStamp);
        Date d1 = new Date(System.currentTimeMillis());
        String formats = "";
        long systime = d1.getTime();
        long time = d.getTime();
        long diff = systime - time;
        // Splits now minus the stamp into whole days, then the leftover hours and minutes. A gap
        // of 26 h 5 min gives days 1, hours 2 and minutes 5.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        // Three or more days back shows month and day, with the year added when the year text
        // differs from now's.
        if (days >= 3) {
            String syear = formatDate(dateTimeStamp, "yyyy");
            String year = formatDate(systime, "yyyy");
            if (syear.equals(year)) {
                formats = formatDate(dateTimeStamp, "MM月dd日");
            } else {
                formats = formatDate(dateTimeStamp, "yyyy年MM月dd日");
            }
        } else if (days == 1) {
            formats = "昨天";
        } else if (days == 2) {
            // Two days back shows the full date and time, formatted in GMT+0 by the private
            // GetStringFromDate(Date).
            formats = "" + GetStringFromDate(d);
        } else if (days == 0) {
            // Within 24 hours, a past stamp with a different day-of-month still reads as
            // yesterday. Otherwise the label is whole hours, then whole minutes, then the just-now
            // text when under a minute. A future stamp gives negative parts. Thirty minutes ahead
            // returns "-30<0minutes", two hours ahead returns "<0hours", and a day or more ahead
            // falls through to the last else.
            if (GetDay(d1) != GetDay(d) && diff > 0) {
                formats = "昨天";
                return formats;
            }
            if (hours > 0) {
                return "" + hours + "小时前";
            }
            if (hours < 0) {
                return "<0hours";
            }
            if (minutes < 0) {
                return "" + minutes + "<0minutes";
            }
            if (minutes > 0) {
                return "" + (minutes) + "分钟前";
            }
            if (minutes == 0) {
                return "刚刚";
            }
        } else {
            formats = "其他";
        }
        return formats;
    }

    public static String cycleTime(long dateTimeStamp) {
        Date d1 = new Date(System.currentTimeMillis());
        long systime = d1.getTime();
        String timetype = "";
        String syear = formatDate(dateTimeStamp, "yyyy");
        String year = formatDate(systime, "yyyy");
        // Compares calendar fields rather than elapsed time. Within one year it takes the absolute
        // difference of day-of-month and of month numbers, so 31 March against 1 April gives
        // diffmonth 1 and shows MM月dd日.
        if (syear.equals(year)) {
            String format_dd2 = formatDate(systime, "dd");
            String format_dd1 = formatDate(dateTimeStamp, "dd");
            int diffday = Math.abs(Integer.parseInt(format_dd2) - Integer.parseInt(format_dd1));
            String format_mm2 = formatDate(systime, "MM");
            String format_mm1 = formatDate(dateTimeStamp, "MM");
            int diffmonth = Math.abs(Integer.parseInt(format_mm2) - Integer.parseInt(format_mm1));
            if (diffmonth == 0) {
                if (diffday == 0) {
                    timetype = "今天";
                } else if (diffday == 1) {
                    timetype = "昨天";
                } else if (diffday >= 3) {
                    timetype = formatDate(dateTimeStamp, "MM月dd日");
                } else {
                    timetype = formatDate(dateTimeStamp, "yyyy年MM月dd日");
                }
            } else {
                timetype = formatDate(dateTimeStamp, "MM月dd日");
            }
        } else {
            timetype = formatDate(dateTimeStamp, "yyyy年MM月dd日");
        }
        return timetype;
    }

    public static String DifferTimefor3(long dateTimeStamp) {
        Date d = new Date(dateTimeStamp);
        Date d1 = new Date(System.currentTimeMillis());
        long systime = d1.getTime();
        long time = d.getTime();
        long diff = systime - time;
        // Returns "1" only when more than three whole days have passed. A gap of 3 days 23 hours
        // truncates to 3 and returns "0".
        long days = diff / (1000 * 60 * 60 * 24);
        if (days > 3) {
            return "1";
        }
        return "0";
    }

    // 将字符串转为时间戳
    public static long timeLogin(String user_time) {
        // Parses yyyy-MM-dd HH:mm:ss in the default zone. A ParseException is ignored without
        // logging, and the method returns 0.
        SimpleDateFormat sdr = new SimpleDateFormat(DATE_FORMAT_2);
        long times = 0;
        try {
            Date d = sdr.parse(user_time);
            times = d.getTime();
        } catch (ParseException e) {
        }

        return times;
    }

    /**
     * An instance method, unlike the others, so it needs a DateUtils object. It returns 1 for the
     * previous day and 2 for two or more days back. It returns 0 for the same day and for stamps a
     * day or more ahead.
     */
    public int DifferTime2day(Date d) {
        Date d1 = new Date(System.currentTimeMillis());
        long systime = d1.getTime();
        long time = d.getTime();
        long diff = systime - time;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        if (days >= 3) {
            return 2;
        } else if (days == 1) {
            return 1;
        } else if (days == 2) {
            return 2;
        } else if (days == 0) {
            // There is no diff > 0 check here, unlike in differTime. A future stamp within 24
            // hours that falls on another date therefore also returns 1.
            if (GetDay(d1) != GetDay(d)) {
                return 1;
            } else {
                if (hours > 0) {
                    return 0;
                }
                if (hours < 0) {
                    return 0;
                }
                if (minutes < 0) {
                    return 0;
                }
                if (minutes > 0) {
                    return 0;
                }
                if (minutes == 0) {
                    return 0;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Returns the day of month in the default zone, taken from the third part of yyyy-MM-dd, so
     * 2015-03-31 gives 31. Only this number is compared by callers, so the same day-of-month in
     * different months counts as equal.
     */
    private static int GetDay(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formats = formatter.format(date);
        String[] list = formats.split("-");
        return Integer.parseInt(list[2]);
    }

    // 将Date转为字符串（GMT+0时区）
    private static String GetStringFromDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        // This overload formats in GMT+0, while the other helpers use the default zone. On a UTC+8
        // device, 08:00 local prints as 00:00.
        TimeZone tzone = TimeZone.getTimeZone("GMT+0");
        formatter.setTimeZone(tzone);
        return formatter.format(date);
    }

    /**
     * Created on the first call to GetStringFromDate(long) and reused by every later call. It
     * keeps the default locale and zone it was built with.
     */
    private static SimpleDateFormat sdf;

    public static String GetStringFromDate(long s) {
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        return sdf.format(new Date(s));
    }

    //刚刚(1小时内)、n小时前、n天前(7天内)，更早则返回具体时间
    public static String leaveTime(long dateTimeStamp) {
        // Under one hour returns the just-now label, and so does a future stamp, whose diff is
        // negative. Under a day, hours are rounded up by getTime, so 90 minutes gives 2小时前. Under
        // a week, days are rounded up, so 25 hours gives 2天前.
        long now = System.currentTimeMillis();
        long diff = now - dateTimeStamp;
        String result;
        if (diff < 1000 * 60 * 60) {
            result = "刚刚";
        } else if (diff < 1000 * 60 * 60 * 24) {
            result = getTime(diff, 1000 * 60 * 60) + "小时前";
        } else if (diff < 1000 * 60 * 60 * 24 * 7) {
            result = getTime(diff, 1000 * 60 * 60 * 24) + "天前";
        } else {
            // Beyond 7 days the shared formatter is used, which has a 24-hour "HH" field.
            result = GetStringFromDate(dateTimeStamp);
        }
        return result;
    }

    /**
     * Ceiling division: 3,600,001 ms over an hour radix gives 2.
     */
    private static int getTime(long rangeTime, double radix) {
        return (int) (Math.ceil((double) rangeTime / radix));
    }

    public static String getDateDiffD(long dateTimeStamp) {
        Date date = new Date();
        long weihshu = (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
        long todayTime = date.getTime() - weihshu + 24 * 60 * 60 * 1000 - 8 * 60 * 60 * 1000;
        // Measures from the coming UTC+8 midnight, worked out as in time2China2, not from now. It
        // then picks the largest unit that fits: 30-day months, weeks, days, hours, then minutes.
        // A stamp from today that lies 15 hours before that midnight gives 15小时前 whatever the
        // current time is. Stamps after the midnight give the just-now label.
        long lianDateTime = todayTime - dateTimeStamp;
        long t1 = lianDateTime / month;
        long t2 = lianDateTime / (7 * day);
        long t3 = lianDateTime / day;
        long t4 = lianDateTime / hour;
        long t5 = lianDateTime / minute;
        String time = "";
        if (t1 >= 1) {
            time = (Integer.parseInt(t1 + "")) + "个月前";
        } else if (t2 >= 1) {
            time = (Integer.parseInt(t2 + "")) + "周前";
        } else if (t3 >= 1) {
            time = (Integer.parseInt(t3 + "")) + "天前";
        } else if (t4 >= 1) {
            time = (Integer.parseInt(t4 + "")) + "小时前";
        } else if (t5 >= 1) {
            time = (Integer.parseInt(t5 + "")) + "分钟前";
        } else {
            time = "刚刚";
        }
        return time;
    }

    public static String getDateDiscuss(long time) {
        // time is epoch seconds, compared with now in seconds. Under an hour, minutes are rounded
        // up, so 61 s gives 2分钟前 and 0 s gives 0分钟前. Under a day, hours are rounded up. Older
        // stamps are scaled back to milliseconds and shown as MM-dd.
        long nowTime = System.currentTimeMillis() / 1000;
        if (nowTime - time < 60 * 60) {// n分钟前
            return (int) (Math.ceil((nowTime - time * 1.0) / 60)) + "分钟前";
        } else if (nowTime - time < 24 * 60 * 60) {
            return (int) (Math.ceil((nowTime - time * 1.0) / 3600)) + "小时前";
        } else {
            return formatDate(time * 1000, DATE_FORMAT_10);
        }
    }

    // 今天显示时分、昨天显示"昨天 时分"、一年内显示月日时分，更早显示年月日
    public static String getDateDiff(long dateTimeStamp) {
        Date date = new Date();
        long weihshu = (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
        long todayTime = date.getTime() - weihshu + 24 * 60 * 60 * 1000 - 8 * 60 * 60 * 1000;
        // The reference is the coming UTC+8 midnight. Under one day before it shows HH:mm. One to
        // two days, both included, adds the yesterday prefix. Up to 360 days (12 × the 30-day
        // month) shows MM-dd HH:mm, and anything older shows yyyy-MM-dd. All text is formatted in
        // the default zone.
        long lianDateTime = todayTime - dateTimeStamp;
        if (lianDateTime < day) {// 今天
            return long_Time_String(dateTimeStamp, DATE_FORMAT_7);
        } else {
            if (lianDateTime >= day && lianDateTime <= day * 2) {// 昨天 ，大于等于一天，小于两天
                return "昨天 " + long_Time_String(dateTimeStamp, DATE_FORMAT_7);
            } else {
                if (lianDateTime > day * 2 && lianDateTime <= month * 12) {// 一年内
                    return long_Time_String(dateTimeStamp, DATE_FORMAT_8);
                } else {
                    return long_Time_String(dateTimeStamp, DATE_FORMAT_4);
                }


            }

        }
    }

    /**
     * 开始与现在差的时间格式
     *
     * @param dateTimeStamp 起始时间戳
     * @param nianlinxian   天数
     * @return
     */

    public static String kaishiBaFormat(long dateTimeStamp, long nianlinxian) {

        long timee = System.currentTimeMillis();
        // The deadline is dateTimeStamp plus nianlinxian days. 24 * 60 * 60 * 1000 is the int
        // 86,400,000, which is widened to long when multiplied by nianlinxian.
        long time = dateTimeStamp + 24 * 60 * 60 * 1000 * nianlinxian;
        long diff = time - timee;
        long nd = 1000 * 24 * 60 * 60;//一天的毫砂数

        long nh = 1000 * 60 * 60;//一小时的毫秒数

        long nm = 1000 * 60;//一分钟的毫秒数

        // These local day and hour values hide the static fields of the same names. With 1 day 2 h
        // 5 min left, the result is 1天2时5分.
        long day = diff / nd;

        long hour = (diff % nd) / nh;

        long min = ((diff % nd) % nh) / nm;

        String str = "";
        if (day > 0) {
            str = "" + day + "天" + hour + "时" + min + "分";
        } else if (hour > 0) {
            str = hour + "时" + min + "分";
        } else {
            // Once the deadline has passed, diff is negative and % keeps the sign, so min is
            // clamped to 0 and the result is 0分.
            min = (min < 0) ? 0 : min;
            str = min + "分";
        }
        return str;
    }

    public static String msgTime(long time) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // After clear(), setting only YEAR leaves the calendar at 1 January 00:00 of this year in
        // the default zone. Stamps before that get the full yyyy-MM-dd HH:mm, and later ones get
        // MM-dd HH:mm.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        long yt = calendar.getTime().getTime();
        if (time < yt) {
            return formatDate(time, DATE_FORMAT_6);
        } else {
            return formatDate(time, DATE_FORMAT_8);
        }
    }

    // 判断当前是否为上午（按东八区计算）
    public static boolean isMorning() {
        Date date = new Date();
        long weihshu = (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
        long todayTime = date.getTime() - weihshu + 24 * 60 * 60 * 1000 - 8 * 60 * 60 * 1000;
        // lianDateTime is the time left until the coming UTC+8 midnight. At 10:00 UTC+8, 14 hours
        // remain, which is more than half a day, so it returns true. At exactly 12:00, 12 hours is
        // not more than half, so it returns false.
        long lianDateTime = todayTime - System.currentTimeMillis();
        return lianDateTime > day / 2 ? true : false;
    }

    public static String computeNum(long num) {

        // 小时数

        int h = (int) (num / (1000 * 60 * 60));

        // 分钟数

        int m = (int) ((num % (1000 * 60 * 60)) / (1000 * 60));

        // 秒数

        int s = (int) (((num % (1000 * 60 * 60)) % (1000 * 60)) / (1000));

        String str_h = null;

        String str_m = null;

        String str_s = null;


        if (h > 0 && h < 10) {

            str_h = "0" + h + ":";

        } else if (h >= 10) {

            str_h = h + ":";

        } else if (h == 0) {

            str_h = "00:";

        }

        if (m > 0 && m < 10) {

            str_m = "0" + m + ":";

        } else if (m >= 10) {

            str_m = m + ":";

        } else if (m == 0) {

            str_m = "00:";

        }

        if (s > 0 && s < 10) {

            str_s = "0" + s;

        } else if (s >= 10) {

            str_s = s + "";

        } else if (s == 0) {

            str_s = "00";

        }

        return str_h + str_m + str_s;

    }

    public static void startInAmin(Activity activity, View v) {
        // Enables the view and slides it in from one screen width to the right over 1000 ms.
        // setFillAfter keeps the view at the end position once the animation finishes.
        v.setEnabled(true);
        int screenWidth = UIUtils.getScreenWidth(activity);
        Animation slideinall = new TranslateAnimation(screenWidth, 0, 0, 0);
        slideinall.setDuration(1000);
        slideinall.setFillAfter(true);
        v.startAnimation(slideinall);
    }

    public static void startInTopAmin(Activity activity, View v) {
        v.setEnabled(true);
        int screenWidth = UIUtils.getScreenWidth(activity);
        // Uses the width from UIUtils.getScreenWidth as the starting vertical offset, so the view
        // rises from below into place over 600 ms.
        Animation slideinall = new TranslateAnimation(0, 0, screenWidth, 0);
        slideinall.setDuration(600);
        slideinall.setFillAfter(true);
        v.startAnimation(slideinall);
    }

    public static void startOutAmin(Activity activity, View v) {
        // Disables the view before sliding it out to the right over 1000 ms. A TranslateAnimation
        // moves only the drawing, so the view's layout position and bounds stay where they were.
        v.setEnabled(false);
        int screenWidth = UIUtils.getScreenWidth(activity);

        Animation slideoutall = new TranslateAnimation(0, screenWidth, 0, 0);
        slideoutall.setDuration(1000);
        slideoutall.setFillAfter(true);
        v.startAnimation(slideoutall);
    }

    public static void startOutTopAmin(Activity activity, View v) {
        v.setEnabled(false);
        int screenWidth = UIUtils.getScreenWidth(activity);

        // Slides the view down by the width from UIUtils.getScreenWidth over 600 ms, and
        // fill-after keeps it there.
        Animation slideoutall = new TranslateAnimation(0, 0, 0, screenWidth);
        slideoutall.setDuration(600);
        slideoutall.setFillAfter(true);
        v.startAnimation(slideoutall);
    }

    /**
     * 通过时间戳得到距离现在多久的小时 或者 天
     */
    public static String liveTime(String timesTamp) {
        // Parses timesTamp as epoch milliseconds and counts down to it. More than a day gives
        // whole days with 天后, more than an hour gives whole hours, and more than a minute gives
        // whole minutes. Anything else, including past times, gives the starting-now label.
        // Division truncates, so 47 hours gives 1天后.
        long time = Long.parseLong(timesTamp);
        String formats = "";
        long syshour = time - System.currentTimeMillis();

        if (syshour > 24 * 60 * 60 * 1000) {
            formats = syshour / (24 * 60 * 60 * 1000) + "天后";
        } else if (syshour > 60 * 60 * 1000) {
            formats = syshour / (60 * 60 * 1000) + "小时后";
        } else if (syshour > 60 * 1000) {
            formats = syshour / (60 * 1000) + "分钟后";
        } else {
            formats = "马上开始";
        }
        return formats;
    }


    /**
     * 判断当前时间是否在一个时间段内
     *
     * @param begin_Hour 传入的小时
     * @param begin_Min  传入的分钟
     * @param end_Hour   传入的小时
     * @param end_Min    传入的分钟
     * @return
     */
    public static boolean isCurrentInTimeScope(int begin_Hour, int begin_Min, int end_Hour, int end_Min) {
        // startTime and endTime copy today's date and the current seconds, then take the given
        // hour and minute. In the ordinary case where start is before end, both bounds are
        // inclusive, so 06:00 to 23:00 is true at 23:00.
        boolean result = false;
        long fistTime = System.currentTimeMillis();
        Time now = new Time();//获取当前时间
        now.set(fistTime);
        Time startTime = new Time();//设置时间空间用于放置比较的时间格式
        startTime.set(fistTime);
        startTime.hour = begin_Hour;
        startTime.minute = begin_Min;
        Time endTime = new Time();//设置时间空间用于放置比较的时间结束的格式
        endTime.set(fistTime);
        endTime.hour = end_Hour;
        endTime.minute = end_Min;

        // A start not before the end is treated as spanning midnight. For 22:00 to 08:00, start
        // moves back a day, and the result is true from yesterday 22:00 to today 08:00 and also at
        // or after today's 22:00. Equal times, such as 08:00 to 08:00, therefore cover the whole
        // day.
        if (!startTime.before(endTime)) {//当开始时间不早于结束时间
            // 跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - 24 * 60 * 60 * 1000); // 开始时间调整为昨天
            result = !now.before(startTime) && !now.after(endTime); // 比较昨天
            Time startTimeInThisDay = new Time();//今天的开始时间
            startTimeInThisDay.set(startTime.toMillis(true) + 24 * 60 * 60 * 1000);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {//当开始时间早于结束时间
            // 普通情况(06:00-24:00)
            result = !now.before(startTime) && !now.after(endTime); //调用time的after方法判断现在的时间是否大于结束时间，同时判断现在的时间是否小于开始时间
        }
        return result;
    }

    /**
     * 根据毫秒 转分秒格式字符串
     */
    public static String getTime(long time) {
        // Zero or negative input gives 00:00. Otherwise the result is mm:ss with minutes not
        // wrapped at 60: 65,000 ms gives 01:05 and 3,725,000 ms gives 62:05.
        if (time <= 0) {
            return "00:00";
        }
        String format;
        long secondnd = (time / 1000) / 60;// 分
        long million = (time / 1000) % 60;// 秒

        if (secondnd >= 10) {
            format = String.valueOf(secondnd);
        } else {
            format = "0" + String.valueOf(secondnd);
        }

        if (million >= 10) {
            format += ":" + String.valueOf(million);
        } else {
            format += ":" + "0" + String.valueOf(million);
        }

        return format;
    }

    /**
     * 根据毫秒 转分秒格式字符串
     */
    public static String getTime1(long time) {
        // Minutes and seconds are written without padding, followed by ' and " marks. 65,000 ms
        // gives 1'5", and 5,000 ms gives 5" because a zero minute part is dropped.
        if (time <= 0) {
            return "0\"";
        }
        String format, fs, fm;
        long secondnd = (time / 1000) / 60;// 分
        long million = (time / 1000) % 60;// 秒

        fm = String.valueOf(secondnd);
        fs = String.valueOf(million);

        if (TextUtils.equals("0", fm)) {
            format = fs + "\"";
        } else {
            format = fm + "'" + fs + "\"";
        }

        return format;
    }


    public static boolean isInterval(String validate, long time) {
        boolean isInterval = false;
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_2);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_2, Locale.getDefault());
        try {
            // Formatting now and parsing it back drops the milliseconds. validate is expected as
            // yyyy-MM-dd HH:mm, and appending :00 makes it match DATE_FORMAT_2.
            Date d1 = df.parse(sdf.format(new Date()));
            Log.i("OOOOIU", "d1-----: " + d1);
            String validate_time = validate + ":00";
            Date d2 = df.parse(validate_time);
            Log.i("OOOOIU", "d2-----: " + d2);
            long diff1 = d2.getTime() - d1.getTime();
            Log.i("OOOOIU", "diff1-----: " + diff1);
            long days1 = diff1 / (1000 * 60 * 60 * 24);
            long hours1 = (diff1 - days1 * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes1 = (diff1 - days1 * (1000 * 60 * 60 * 24) - hours1 * (1000 * 60 * 60)) / (1000 * 60);
            long seconds1 = (diff1 - days1 * (1000 * 60 * 60 * 24) - hours1 * (1000 * 60 * 60) - minutes1 * (1000 * 60)) / (1000);
            // The day, hour, minute and second parts add back up to validate minus now in whole
            // seconds, truncated toward zero. If validate is 90 s ahead and time is 120, the
            // result is true. Any past validate gives a negative total and true. Any exception
            // gives false.
            if (days1 * 24 * 60 * 60 + hours1 * 60 * 60 + minutes1 * 60 + seconds1 < time) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return isInterval;
    }

    /**
     * 返回今天到指定日期相隔的天数，已过去的日期返回0
     *
     * @param time
     * @return
     */
    public static int getDaysBetween(long time) {
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        int days = 0;
        boolean isNegative = false;
        try {
            toCalendar.setTimeInMillis(time);
            if (fromCalendar.after(toCalendar)) {
                Calendar swap = fromCalendar;
                fromCalendar = toCalendar;
                toCalendar = swap;
                isNegative = true;
            }
            // Counts calendar days by the difference in DAY_OF_YEAR and ignores the time of day,
            // so 23:00 today to 01:00 tomorrow counts as 1. For an earlier target the calendars
            // are swapped so the count runs forward.
            days = toCalendar.get(Calendar.DAY_OF_YEAR) - fromCalendar.get(Calendar.DAY_OF_YEAR);
            int year = toCalendar.get(Calendar.YEAR);
            // Across years, the actual length (365 or 366) of each year from the earlier year up
            // to the target's year is added. From 2015-12-31 (day 365) to 2016-01-02 (day 2) this
            // gives 2 - 365 + 365 = 2.
            if (fromCalendar.get(Calendar.YEAR) != year) {
                fromCalendar = (Calendar) fromCalendar.clone();
                do {
                    days += fromCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                    fromCalendar.add(Calendar.YEAR, 1);
                } while (fromCalendar.get(Calendar.YEAR) != year);
            }
        } catch (Exception e) {

        }
        // A past date gives a nonzero count only from an earlier calendar day, and that count is
        // turned into 0. An earlier time on today's date already counts 0.
        if (isNegative && days != 0) {
            days = 0;
        }

        return days;
    }
}

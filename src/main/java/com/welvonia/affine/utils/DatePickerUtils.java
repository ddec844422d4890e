/*
 * Creates, styles and shows wheel pickers for date, date-time and year-month choices, each with
 * its own allowed range and preselected value. Every public show method builds a picker and sets
 * its range, title, selection and listener. It then applies setAttribute for the shared colors,
 * texts and full-width layout, and calls show; the caller's listener receives the pick. The
 * birthday variant delegates construction to getDatePicker, which limits it to 1900-01-01 through
 * today.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.welvonia.affine.R;

import java.util.Calendar;

/**
 * 日期选择工具类
 */
public class DatePickerUtils {

    public static DatePickerUtils getInstance() {
        return MyInstanceHolder.instance;
    }

    private static class MyInstanceHolder {
        private static DatePickerUtils instance = new DatePickerUtils();
    }

    /**
     * Offers date-times from tomorrow up to the same month and day twenty years on.
     */
    public void showDateM(Activity activity, String title, final DateTimePicker.OnYearMonthDayTimePickListener listener) {
        DateTimePicker picker = new DateTimePicker(activity, 0, 3);
        Calendar calendar1 = Calendar.getInstance();
        picker.setTitleText(title);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The day count of the current month decides whether tomorrow rolls into the next month.
        // On 31 January, MonthDay is 31 and 32 > 31, so the range starts 1 February. On 31
        // December it starts 1 January of the next year, and on 15 March it starts 16 March.
        int MonthDay=DateUtils.calculationDaysOfMonth(year,month);
            if (day+1>MonthDay){
                 if (month==12){
                     picker.setDateRangeStart(year+1, 1, 1);
                 }else {
                     picker.setDateRangeStart(year, month+1, 1);
                 }
            }else {
                picker.setDateRangeStart(year, month, day+1);
            }
        picker.setDateRangeEnd(year + 20, month, day);
        picker.setOnDateTimePickListener(listener);
        setAttribute(activity, picker);
        picker.show();
    }

    /**
     * Allows dates from 1800-01-01 up to today and preselects the current date, hour and minute.
     */
    public void showDate(Activity activity, String title, final DateTimePicker.OnYearMonthDayTimePickListener listener) {
        DateTimePicker picker = new DateTimePicker(activity, 0, 3);
        Calendar calendar1 = Calendar.getInstance();
        picker.setTitleText(title);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        DateUtils.calculationDaysOfMonth(year,month);
        picker.setDateRangeStart(1800, 1, 1);
        picker.setDateRangeEnd(year,month, day);
        picker.setOnDateTimePickListener(listener);
        setAttribute(activity, picker);
        picker.setSelectedItem(year,month, day, hour, minute);
        picker.show();
    }

    /**
     * The range runs from January 2016 to December of the current year. When year and month are
     * both non-empty, they must parse as integers or Integer.parseInt throws here; otherwise
     * January 2016 is preselected.
     */
    public void showDateYM(Activity activity, String year, String month, String title, final DatePicker.OnYearMonthPickListener listener) {
        DatePicker picker = new DatePicker(activity, 1);
        picker.setRangeStart(2016, 1);//开始日期
        Calendar calendar = Calendar.getInstance();
        picker.setRangeEnd(calendar.get(Calendar.YEAR), 12);
        // This selection of the current month is overwritten by the year/month branch below.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(listener);
        setAttribute(activity, picker);
        picker.setTitleText(title);
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month)) {
            picker.setSelectedItem(2016, 1);
        } else {
            picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month));
        }
        picker.show();
    }

    /**
     * mBirthdayStr is split on "-": "1990-05-12" selects 1990, 5, 12; "1990-05" selects May 1990;
     * "1990" selects January 1990; any part that fails to parse falls back to 1980-01-01.
     */
    public void showDate(Activity activity, String mBirthdayStr,String title, final DatePicker.OnYearMonthDayPickListener listener) {
        DatePicker picker = getInstance().getDatePicker(activity, listener, 0);
        picker.setTitleText(title);
        // An empty or null string keeps the selection getDatePicker made, which is today.
        if (!TextUtils.isEmpty(mBirthdayStr) && mBirthdayStr.length() > 0) {
            String s = mBirthdayStr;
            String[] split = s.split("-");
            try {
                if (split.length > 2) {
                    picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else if (split.length > 1) {
                    picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                } else if (split.length > 0) {
                    picker.setSelectedItem(Integer.parseInt(split[0]), 1);
                } else {
                    picker.setSelectedItem(1980, 1, 1);
                }
            } catch (Exception e) {
                picker.setSelectedItem(1980, 1, 1);
            }
        }
        picker.show();
    }

    /**
     * Uses a fixed range from 2000-01-01 to 3000-01-01, with the current date and time
     * preselected.
     */
    public void getDateTimePicker(Activity activity, String title, final DateTimePicker.OnYearMonthDayTimePickListener listener) {
        DateTimePicker picker = new DateTimePicker(activity, 0, 3);
        picker.setDateRangeStart(2000, 1, 1);
        Calendar calendar1 = Calendar.getInstance();
        picker.setDateRangeEnd(3000, 1, 1);
        picker.setTitleText(title);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setOnDateTimePickListener(listener);
        setAttribute(activity, picker);
        picker.show();
    }

    /**
     * yearMonthDay is passed straight to the DatePicker constructor. The range is 1900-01-01
     * through today, today is preselected and the shared styling is already applied, so callers
     * only add a title and selection before show.
     */
    private DatePicker getDatePicker(Activity activity, final DatePicker.OnYearMonthDayPickListener listener, int yearMonthDay) {
        DatePicker picker = new DatePicker(activity, yearMonthDay);
        picker.setRangeStart(1900, 1, 1);
        Calendar calendar = Calendar.getInstance();
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(listener);
        setAttribute(activity, picker);
        return picker;
    }


    /**
     * Shared styling applied to every picker before show: colors from resources, a top bar height
     * of 50, title size 16, cancel and confirm texts, and a window spanning the full screen width.
     */
    public void setAttribute(Activity activity, WheelPicker picker) {
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.picker_submittextcolor));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.picker_canceltextcolor));
        picker.setTitleTextColor(activity.getResources().getColor(R.color.picker_title_textcolor));
        picker.setTopLineColor(activity.getResources().getColor(R.color.lins_));
        picker.setTextColor(activity.getResources().getColor(R.color.black333));
        picker.setDividerColor(activity.getResources().getColor(R.color.lins_));
        picker.setTopHeight(50);
        picker.setTitleTextSize(16);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

}

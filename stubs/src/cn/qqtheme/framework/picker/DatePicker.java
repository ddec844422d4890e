// Stand-in for AndroidPicker's DatePicker: the date wheels of DateTimePicker without time.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * The library also has OnMonthDayPickListener for its MONTH_DAY mode. This stub has no such
     * listener, so onSubmit reports only to the two listener types declared here.
     */
    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private OnDatePickListener onDatePickListener;

    /** mode is YEAR_MONTH_DAY or YEAR_MONTH. */
    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeStart(int year, int month) {
        setDateRangeStart(year, month, 1);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setRangeEnd(int year, int month) {
        setDateRangeEnd(year, month, daysInMonth(year, month));
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, selectedHour, selectedMinute);
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, selectedDay, selectedHour, selectedMinute);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear),
                    fillZero(selectedMonth), fillZero(selectedDay));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear),
                    fillZero(selectedMonth));
        }
    }
}

// Stand-in for AndroidPicker's DateTimePicker: year/month/day and hour/minute wheels kept inside a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker extends WheelPicker {
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    /**
     * Only these modes exist in this stub. The library also defines MONTH_DAY and HOUR_12, and a
     * 12-hour time mode gets hour and minute wheels there. In this stub, hasTime is true only for
     * HOUR_24, so any other time mode shows no time wheels.
     */
    public static final int HOUR_24 = 3;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    protected final int dateMode;
    protected final int timeMode;
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31, endHour = 23, endMinute = 59;
    protected int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private int monthMin, dayMin;
    private WheelView yearView, monthView, dayView, hourView, minuteView;
    private OnDateTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR) - 10;
        endYear = now.get(Calendar.YEAR) + 10;
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        refresh();
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day, 23, 59);
    }

    /** The end date and, on that last day only, the latest hour and minute. */
    public void setDateRangeEnd(int year, int month, int day, int hour, int minute) {
        endYear = year;
        endMonth = month;
        endDay = day;
        endHour = hour;
        endMinute = minute;
        refresh();
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
        refresh();
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    protected boolean hasDay() {
        return dateMode != YEAR_MONTH;
    }

    protected boolean hasTime() {
        return timeMode == HOUR_24;
    }

    @Override
    protected View makeCenterView() {
        List<WheelView> wheels = new ArrayList<>();
        yearView = createWheelView("年");
        monthView = createWheelView("月");
        wheels.add(yearView);
        wheels.add(monthView);
        dayView = hourView = minuteView = null;
        if (hasDay()) {
            dayView = createWheelView("日");
            wheels.add(dayView);
        }
        if (hasTime()) {
            hourView = createWheelView("时");
            minuteView = createWheelView("分");
            wheels.add(hourView);
            wheels.add(minuteView);
        }
        yearView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = startYear + index;
                refresh();
            }
        });
        monthView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = monthMin + index;
                refresh();
            }
        });
        if (dayView != null) {
            dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    selectedDay = dayMin + index;
                    refresh();
                }
            });
        }
        if (hourView != null) {
            hourView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    selectedHour = index;
                    refresh();
                }
            });
            minuteView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    selectedMinute = index;
                }
            });
        }
        LinearLayout row = makeRow(wheels.toArray(new WheelView[0]));
        refresh();
        return row;
    }

    /** Once the wheels exist: clamps the selection into the range, column by column, and refills the wheels. */
    private void refresh() {
        if (yearView == null) return;
        selectedYear = clamp(selectedYear, startYear, endYear);
        boolean atStartYear = selectedYear == startYear, atEndYear = selectedYear == endYear;
        monthMin = atStartYear ? startMonth : 1;
        int monthMax = atEndYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, monthMin, monthMax);
        boolean atStartMonth = atStartYear && selectedMonth == startMonth;
        boolean atEndMonth = atEndYear && selectedMonth == endMonth;
        dayMin = atStartMonth ? startDay : 1;
        int dayMax = atEndMonth ? Math.min(endDay, daysInMonth(selectedYear, selectedMonth)) : daysInMonth(selectedYear, selectedMonth);
        selectedDay = clamp(selectedDay, dayMin, dayMax);
        boolean atEndDay = hasDay() && atEndMonth && selectedDay == dayMax;
        int hourMax = atEndDay ? endHour : 23;
        selectedHour = clamp(selectedHour, 0, hourMax);
        int minuteMax = atEndDay && selectedHour == endHour ? endMinute : 59;
        selectedMinute = clamp(selectedMinute, 0, minuteMax);
        fill(yearView, startYear, endYear, selectedYear, false);
        fill(monthView, monthMin, monthMax, selectedMonth, true);
        if (dayView != null) fill(dayView, dayMin, dayMax, selectedDay, true);
        if (hourView != null) {
            fill(hourView, 0, hourMax, selectedHour, true);
            fill(minuteView, 0, minuteMax, selectedMinute, true);
        }
    }

    private static void fill(WheelView wheel, int min, int max, int selected, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(pad ? fillZero(i) : String.valueOf(i));
        }
        wheel.setItems(list, selected - min);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    protected static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    protected static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(String.valueOf(selectedYear),
                    fillZero(selectedMonth), fillZero(selectedDay), fillZero(selectedHour), fillZero(selectedMinute));
        }
    }
}

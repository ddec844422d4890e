// Stand-in for the pickerview library's TimePickerView: month/day/hour/minute columns by Type, answering a Date.
package com.airsaid.pickerviewlibrary;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public enum Type {
        HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    protected final Type type;
    private final Calendar selected = Calendar.getInstance();
    private NumberPicker monthPicker, dayPicker, hourPicker, minutePicker;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        monthPicker = dayPicker = null;
        if (type == Type.MONTH_DAY_HOUR_MIN) {
            monthPicker = addColumn(row, "月");
            dayPicker = addColumn(row, "日");
            monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The day column follows the new month's length.
                    readColumns();
                    fill(dayPicker, range(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)), selected.get(Calendar.DAY_OF_MONTH) - 1, false);
                }
            });
        }
        hourPicker = addColumn(row, "时");
        minutePicker = addColumn(row, "分");
        refresh();
    }

    private void readColumns() {
        if (monthPicker != null) {
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, monthPicker.getValue());
            selected.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue() + 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        selected.set(Calendar.MINUTE, minutePicker.getValue());
    }

    private void refresh() {
        if (monthPicker != null) {
            fill(monthPicker, range(1, 12), selected.get(Calendar.MONTH), false);
            fill(dayPicker, range(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)), selected.get(Calendar.DAY_OF_MONTH) - 1, false);
        }
        fill(hourPicker, range(0, 23), selected.get(Calendar.HOUR_OF_DAY), false);
        fill(minutePicker, range(0, 59), selected.get(Calendar.MINUTE), false);
    }

    @Override
    protected void onConfirm() {
        readColumns();
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(selected.getTime());
        }
    }
}

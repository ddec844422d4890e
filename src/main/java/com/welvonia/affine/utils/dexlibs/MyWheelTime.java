/*
 * Collects the NumberPicker children of one row and turns their current values into a Date. When
 * any wheel stops scrolling, it passes that Date to the listener. getTime starts from the current
 * instant with seconds and milliseconds cleared. For MONTH_DAY_HOUR_MIN with at least four wheels,
 * the first two set the month and day and the next two set the hour and minute; otherwise the
 * first two set the hour and minute. setOnTimeListener must be called after construction, because
 * it installs a scroll listener on each wheel collected then.
 */
package com.welvonia.affine.utils.dexlibs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.airsaid.pickerviewlibrary.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择框的滚轮：滚轮停下时把当前选择的时间告诉 OnTimeListener
 */
public class MyWheelTime {
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final TimePickerView.Type type;

    /**
     * @param row 时间选择框的一行滚轮（月、日、时、分或时、分）
     */
    MyWheelTime(LinearLayout row, TimePickerView.Type type) {
        this.type = type;
        // Only direct children that are NumberPicker are kept, in row order, and that order
        // decides which wheel is the month, day, hour or minute.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof NumberPicker) {
                wheels.add((NumberPicker) child);
            }
        }
    }

    void setOnTimeListener(final OnTimeListener listener) {
        // A null listener returns early and leaves any scroll listeners already on the wheels in
        // place.
        if (listener == null) {
            return;
        }
        for (NumberPicker wheel : wheels) {
            wheel.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    // Reporting only when scrolling stops gives one callback per fling, not one
                    // per value passed.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        listener.onTimeSelect(getTime());
                    }
                }
            });
        }
    }

    /**
     * 滚轮当前的时间（今年 / 今天）
     */
    Date getTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int i = 0;
        if (type == TimePickerView.Type.MONTH_DAY_HOUR_MIN && wheels.size() >= 4) {
            // The day is set to 1 before the month so that today's day cannot push the new month
            // over. For example, on the 31st, moving to a 30-day month would otherwise roll into
            // the next month when getActualMaximum recomputes the fields.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, wheels.get(i++).getValue());
            // The day wheel is 0-based, so wheel value 0 is day 1. It is clamped to the chosen
            // month's length, so wheel value 30 in a 28-day February gives the 28th.
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels.get(i++).getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // Here i is 2 after the month and day wheels and 0 otherwise. With too few wheels, the
        // current hour and minute stay.
        if (wheels.size() >= i + 2) {
            c.set(Calendar.HOUR_OF_DAY, wheels.get(i).getValue());
            c.set(Calendar.MINUTE, wheels.get(i + 1).getValue());
        }
        return c.getTime();
    }

    public interface OnTimeListener {
        void onTimeSelect(Date date);
    }
}

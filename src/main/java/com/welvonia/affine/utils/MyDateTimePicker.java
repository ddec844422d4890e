package com.welvonia.affine.utils;

import android.app.Activity;

import cn.qqtheme.framework.picker.DateTimePicker;

/**
 * 年月日时分选择框
 */
public class MyDateTimePicker extends DateTimePicker {

    /**
     * @param dateMode YEAR_MONTH_DAY(0) 等
     * @param timeMode HOUR_24(3) 或 NONE
     */
    public MyDateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity, dateMode, timeMode);
    }
}

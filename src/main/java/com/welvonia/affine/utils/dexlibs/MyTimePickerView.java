/*
 * Extends the library's TimePickerView. After the base class builds its columns in a row, a
 * MyWheelTime is created on that row with the stored listener.
 */
package com.welvonia.affine.utils.dexlibs;

import android.content.Context;
import android.widget.LinearLayout;

import com.airsaid.pickerviewlibrary.TimePickerView;

/**
 * 底部弹出的时间选择框；initView 设置滚动时的回调，确定时回调 OnTimeSelectListener
 */
public class MyTimePickerView extends TimePickerView {
    private MyWheelTime.OnTimeListener onTimeListener;

    public MyTimePickerView(Context context, Type type) {
        super(context, type);
    }

    /**
     * 滚轮停下时回调当前选择的时间
     */
    public void initView(MyWheelTime.OnTimeListener onTimeListener) {
        // The listener is read when makeColumns runs, so it must be set before then to reach the
        // wheels.
        this.onTimeListener = onTimeListener;
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        super.makeColumns(row);
        new MyWheelTime(row, type).setOnTimeListener(onTimeListener);
    }
}

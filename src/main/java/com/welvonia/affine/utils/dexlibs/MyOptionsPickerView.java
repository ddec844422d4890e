/*
 * Subclasses the library's OptionsPickerView, adding only a Context constructor and no new
 * behavior.
 */
package com.welvonia.affine.utils.dexlibs;

import android.content.Context;

import com.airsaid.pickerviewlibrary.OptionsPickerView;

/**
 * 底部弹出的选项选择框（一到三列，可联动）
 */
public class MyOptionsPickerView<T> extends OptionsPickerView<T> {

    public MyOptionsPickerView(Context context) {
        super(context);
    }
}

// Stand-in for the pickerview library's base: a bottom dialog with cancel/title/confirm over NumberPicker columns.
package com.airsaid.pickerviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private String title = "";
    protected float textSize;

    public BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Adds the columns to row; called each time the dialog is shown. */
    protected abstract void makeColumns(LinearLayout row);

    /** Reports the current selection; called by the confirm button. */
    protected abstract void onConfirm();

    public void setTitle(String title) {
        this.title = title;
    }

    /** Wheel text size in dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        TextView titleView = barText(title);
        TextView confirm = barText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        makeColumns(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirm();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView barText(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), 0, dp(15), 0);
        return tv;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A column, followed by its label when the label is not empty. */
    protected NumberPicker addColumn(LinearLayout row, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29, NumberPicker has no setTextSize, so this stub ignores the size set with
        // setTextSize and the wheels keep the platform's text size; the library draws its own
        // wheel view, which applies that size on any Android version.
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(dp(textSize));
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(label);
            row.addView(tv);
        }
        return picker;
    }

    /** Shows items in picker, selecting index (clamped); an empty list shows one blank row. */
    protected static void fill(NumberPicker picker, List<?> items, int index, boolean cyclic) {
        int n = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, n)];
        values[0] = "";
        for (int i = 0; i < n; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(values.length - 1, index)));
        picker.setWrapSelectorWheel(cyclic);
    }
}

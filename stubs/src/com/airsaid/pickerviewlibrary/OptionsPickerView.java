// Stand-in for the pickerview library's OptionsPickerView: one to three option columns, optionally linked.
package com.airsaid.pickerviewlibrary;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private boolean cyclic;
    private String label1 = "", label2 = "", label3 = "";
    private int option1, option2, option3;
    private NumberPicker picker1, picker2, picker3;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /** With linkage, column 2 shows items2.get(option1) and column 3 items3.get(option1).get(option2); without it, the first lists. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
        option2 = 0;
        option3 = 0;
    }

    public void setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    private List<T> column2() {
        if (items2 == null || items2.isEmpty()) return null;
        return items2.get(linkage ? Math.min(option1, items2.size() - 1) : 0);
    }

    private List<T> column3() {
        if (items3 == null || items3.isEmpty()) return null;
        ArrayList<ArrayList<T>> byOption1 = items3.get(linkage ? Math.min(option1, items3.size() - 1) : 0);
        if (byOption1.isEmpty()) return null;
        return byOption1.get(linkage ? Math.min(option2, byOption1.size() - 1) : 0);
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        picker1 = addColumn(row, label1);
        picker2 = items2 == null ? null : addColumn(row, label2);
        picker3 = items3 == null ? null : addColumn(row, label3);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readColumns();
                // With linkage the columns after the one moved are refilled from their first row.
                if (!linkage) return;
                if (picker == picker1) {
                    option2 = 0;
                    option3 = 0;
                    refresh(2);
                } else {
                    option3 = 0;
                    refresh(3);
                }
            }
        };
        picker1.setOnValueChangedListener(listener);
        if (picker2 != null) picker2.setOnValueChangedListener(listener);
        refresh(1);
    }

    private void readColumns() {
        option1 = picker1.getValue();
        if (picker2 != null) option2 = picker2.getValue();
        if (picker3 != null) option3 = picker3.getValue();
    }

    /** Refills the columns from the given one (1 to 3) on. */
    private void refresh(int from) {
        if (from <= 1) {
            fill(picker1, items1, option1, cyclic);
            option1 = picker1.getValue();
        }
        if (picker2 != null && from <= 2) {
            fill(picker2, column2(), option2, cyclic);
            option2 = picker2.getValue();
        }
        if (picker3 != null) {
            fill(picker3, column3(), option3, cyclic);
            option3 = picker3.getValue();
        }
    }

    @Override
    protected void onConfirm() {
        readColumns();
        if (onOptionsSelectListener != null) {
            onOptionsSelectListener.onOptionsSelect(option1, option2, option3);
        }
    }
}

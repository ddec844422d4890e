// Stand-in for AndroidPicker's WheelPicker: a bottom dialog with a cancel/title/submit bar over wheel columns.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private CharSequence titleText = "";
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = 0xFFDDDDDD;
    private int topHeight = 40;
    private int titleTextSize = 0;
    protected int textColor = 0xFF333333;
    protected int dividerColor = 0xFFCCCCCC;
    protected int offset = 3;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Builds the wheel columns; called each time the dialog is shown. */
    protected abstract View makeCenterView();

    /** Reports the current selection to the listener; called by the submit button. */
    protected abstract void onSubmit();

    protected WheelView createWheelView(String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(textColor);
        wheel.setDividerColor(dividerColor);
        wheel.setOffset(offset);
        wheel.setLabel(label);
        return wheel;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(cancelText, cancelTextColor);
        TextView title = barText(titleText, titleTextColor);
        title.setGravity(Gravity.CENTER);
        if (titleTextSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        TextView submit = barText(submitText, submitTextColor);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView barText(CharSequence text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), 0, dp(15), 0);
        return tv;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** Row of wheel columns sharing the width equally. */
    protected LinearLayout makeRow(WheelView... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (WheelView wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Height of the top bar in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    /** Title size in sp. */
    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** Number of rows shown on each side of the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}

package com.welvonia.affine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row that takes taps on its children as taps on itself once it has a click listener, so the
 * whole row answers wherever it is touched.
 */
public class MyLinelayout extends LinearLayout {

    public MyLinelayout(Context context) {
        super(context);
    }

    public MyLinelayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinelayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}

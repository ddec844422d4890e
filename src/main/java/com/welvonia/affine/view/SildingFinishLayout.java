package com.welvonia.affine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout that watches for a swipe across it and reports its direction: the finger moved right,
 * left, up (onTopScroll) or down (onBottonScroll). A swipe counts when it goes at least 50dp,
 * mostly along one axis; taps still reach the children.
 */
public class SildingFinishLayout extends RelativeLayout {

    private OnSildingFinishListener onSildingFinishListener;
    private final int touchSlop;
    private final int minDistance;
    private float downX;
    private float downY;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has clearly moved, the gesture is a swipe and is taken from the
                // children.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (onSildingFinishListener != null && Math.max(Math.abs(dx), Math.abs(dy)) >= minDistance) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0) {
                            onSildingFinishListener.onRightScroll();
                        } else {
                            onSildingFinishListener.onLeftScroll();
                        }
                    } else if (dy < 0) {
                        onSildingFinishListener.onTopScroll();
                    } else {
                        onSildingFinishListener.onBottonScroll();
                    }
                }
                return true;
        }
        return true;
    }

    public interface OnSildingFinishListener {
        void onRightScroll();

        void onLeftScroll();

        void onTopScroll();

        void onBottonScroll();
    }
}

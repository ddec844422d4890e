/*
 * Turns touch moves into pull-down reports while the scroll sits at the top, and forwards every
 * scroll offset to a listener. A pull is tracked from ACTION_DOWN onward, and its end is reported
 * once as -1.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 顶部可下拉的 ScrollView：在顶部下拉时回调下拉距离（px，按一半计），松手时回调 -1；滚动时回调 scrollY
 */
public class BounceScrollView extends ScrollView {
    private CallBack callBack;
    private OnScrollListener onScrollListener;
    /**
     * Y of the press, or of the last ordinary move. It is not updated while pulling, so dy counts
     * from where the pull began.
     */
    private float startY;
    private boolean pulling;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger 80 px below startY at scrollY 0 reports 40.
                float dy = ev.getY() - startY;
                if (getScrollY() == 0 && dy > 0) {
                    pulling = true;
                    if (callBack != null) {
                        callBack.callback((int) (dy / 2));
                    }
                    // Consuming the event keeps ScrollView from acting on the pull.
                    return true;
                }
                if (pulling) {
                    // 推回到顶部以上，结束下拉
                    pulling = false;
                    if (callBack != null) {
                        callBack.callback(-1);
                    }
                }
                // Resets the reference so a new pull measures from here, not from the first press.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The -1 is sent only if a pull was under way, so plain taps and scrolls report
                // nothing.
                if (pulling) {
                    pulling = false;
                    if (callBack != null) {
                        callBack.callback(-1);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical scroll offset in px.
            onScrollListener.onScroll(t);
        }
    }

    public interface CallBack {
        /**
         * @param y 下拉距离，-1 表示松手
         */
        void callback(int y);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}

/*
 * A NestedScrollView that registers its own scroll listener in both constructors. The listener
 * logs the scroll direction and arrival at the top or bottom, and it keeps the isTop flag. Touch
 * events are logged for down, move and up, then passed unchanged to the default handler.
 */
package com.welvonia.affine.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView  {

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        setOnScrollChangeListener(onScrollChangeListener);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener(onScrollChangeListener);
    }

    /**
     * True after an upward scroll, where scrollY is smaller than before. Any other change sets it
     * false, including one where scrollY is unchanged.
     */
    boolean isTop=true;
    NestedScrollView.OnScrollChangeListener onScrollChangeListener=new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            //向下的
            if (scrollY > oldScrollY) {
                Log.e("=====","下滑");
            }
            //向上的
            if (scrollY < oldScrollY) {
                Log.e("=====","上滑");
                isTop=true;
            }else {
                isTop=false;
            }
            if (scrollY == 0) {
                Log.e("=====","滑倒顶部");
            }
            // The bottom is reached when scrollY equals the child height minus the viewport
            // height. For example, a 3000 px child in a 1000 px view reaches the bottom at 2000.
            // This needs a child at index 0.
            if (scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) {
                Log.e("=====","滑倒底部");
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("TAG", "LinearLayout onTouchEvent 按住");
                break;
            case MotionEvent.ACTION_UP:
                Log.e("TAG", "LinearLayout onTouchEvent onTouch抬起");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("TAG", "LinearLayout onTouchEvent 移动");
                break;
        }
        // The switch only logs, so scrolling behaviour and the return value both come from
        // NestedScrollView.
        return super.onTouchEvent(ev);
    }
}

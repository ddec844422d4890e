/*
 * RelativeLayout that, whenever a touch event reaches its own onTouchEvent, tells its parent and
 * grandparent not to intercept the gesture. It then logs down, up and move, and leaves handling to
 * RelativeLayout.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativesCycleView extends RelativeLayout {

    public RelativesCycleView(Context context) {
        super(context);
    }

    public RelativesCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativesCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // Assumes a grandparent exists; if getParent() returns null here, the call throws.
        this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("TAG","You down button");
                break;
            case MotionEvent.ACTION_UP:
                Log.d("TAG","You up button");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("TAG","You move button");
                break;
        }
        // The return value, and so whether later events of the gesture arrive, comes from
        // RelativeLayout's own handling.
        return super.onTouchEvent(ev);
    }
}

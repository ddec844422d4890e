package com.welvonia.affine.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-watching layout of the relatives circle screens: it reports swipes as
 * SildingFinishLayout does.
 */
public class SildingFinishLayout1 extends SildingFinishLayout {

    public SildingFinishLayout1(Context context) {
        super(context);
    }

    public SildingFinishLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SildingFinishLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

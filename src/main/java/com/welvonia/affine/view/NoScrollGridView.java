package com.welvonia.affine.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView that is as tall as all its rows, so it does not scroll by itself inside a scrolling
 * parent: the same as MyGridView.
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A NestedScrollView subclass that adds no behavior of its own, so it scrolls exactly like its
 * parent; each of its three constructors only passes its arguments to the matching superclass
 * constructor.
 */
package com.welvonia.affine.view.bounce;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ReboundScrollView extends NestedScrollView {
    public ReboundScrollView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor Android calls when the view is inflated from XML.
     */
    public ReboundScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Round image view built on RoundImageView; every constructor sets the background colour to 0,
 * fully transparent, so only what the parent class draws is visible.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class RoundGuiJiImageView extends RoundImageView {
    public RoundGuiJiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundGuiJiImageView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public RoundGuiJiImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {




        setBackgroundColor(0);
    }
}

package com.welvonia.affine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welvonia.affine.R;

/**
 * The light variant of CustomTitleBar (dark title and back arrow on white, pub_titlebar1), with
 * the same attributes and calls.
 */
public class CustomTitleBar1 extends CustomTitleBar {

    public CustomTitleBar1(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.pub_titlebar1);
    }
}

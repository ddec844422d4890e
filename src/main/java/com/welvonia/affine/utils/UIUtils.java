/*
 * Returns the screen width by delegating to DefaultDisplayUtils.getWeight.
 */
package com.welvonia.affine.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class UIUtils {

    private UIUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DefaultDisplayUtils.getWeight(context);
    }
}

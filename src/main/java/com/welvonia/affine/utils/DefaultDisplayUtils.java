/*
 * Returns the screen width and height in px from the context's display metrics.
 */
package com.welvonia.affine.utils;

import android.content.Context;

/**
 * 屏幕宽高（px）
 */
public class DefaultDisplayUtils {

    private DefaultDisplayUtils() {
    }

    public static int getWeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

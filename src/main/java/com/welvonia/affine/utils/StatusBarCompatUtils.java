/*
 * Lazily created shared instance that colors the status bar from a color resource and reads the
 * bar's height in pixels from the platform's status_bar_height dimension.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与高度
 */
public class StatusBarCompatUtils {
    private static StatusBarCompatUtils instance;

    private StatusBarCompatUtils() {
    }

    public static synchronized StatusBarCompatUtils getInstance() {
        if (instance == null) {
            instance = new StatusBarCompatUtils();
        }
        return instance;
    }

    /**
     * 状态栏设为 colorRes 的颜色
     */
    public void TranslucentStatusBar(Activity activity, int colorRes) {
        // Below Lollipop this does nothing, because Window.setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The bar color shows only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
            // FLAG_TRANSLUCENT_STATUS is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * 状态栏高度（px）
     */
    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height then falls back to
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

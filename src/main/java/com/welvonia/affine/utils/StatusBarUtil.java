/*
 * On Lollipop and later, makes the status bar transparent and lets the window content draw beneath
 * it. It can also push one view down by the status bar height from StatusBarCompatUtils, so that
 * view is not covered by the bar.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏图片页的透明状态栏
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏透明，内容铺到状态栏下面；needOffsetView 不为 null 时下移一个状态栏高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the bar. LAYOUT_STABLE keeps the insets fixed
        // while system bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to the existing margin, so each call on the same view adds it
            // again. With a 24 px bar and a margin of 10, one call gives 34 and two calls give 58.
            lp.topMargin += StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }
}

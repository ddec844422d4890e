/*
 * Converts dp to px through QinTuanImageUtils.dip2px, and gives the friend-avatar border width on
 * top of that.
 */
package com.welvonia.affine.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return QinTuanImageUtils.dip2px(context, dp);
    }

    /**
     * 亲友头像边框宽度（2dp）
     */
    public static int getBorderWidth(Context context) {
        return dp2px(context, 2);
    }
}

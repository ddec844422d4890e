/*
 * Converts dp to px by delegating to QinTuanImageUtils.dip2px, matching DisplayUtils.dp2px.
 */
package com.welvonia.affine.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return QinTuanImageUtils.dip2px(context, dpValue);
    }
}

package com.welvonia.affine.callback.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null msg into the text "null", so a message is always passed to
        // Log.e.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Does the same as e(msg), under the same tag.
     */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

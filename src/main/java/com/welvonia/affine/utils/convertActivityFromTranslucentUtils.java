/*
 * Calls the hidden Activity.convertToTranslucent method by reflection, finding its listener
 * parameter type among Activity's nested classes by name. Any failure, including a missing method,
 * is caught and ignored, and the Activity is left unchanged.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * 通过反射调用 Activity.convertToTranslucent，把不透明的 Activity 转为透明（对话框样式的页面）
 */
public class convertActivityFromTranslucentUtils {

    private convertActivityFromTranslucentUtils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                // The match is on part of the simple name, and if several nested classes match,
                // the last one found is used.
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = c;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
            method.setAccessible(true);
            // Both arguments are null: no conversion listener and no ActivityOptions.
            method.invoke(activity, null, null);
        } catch (Throwable t) {
            // 系统没有这个方法时保持原样
        }
    }
}

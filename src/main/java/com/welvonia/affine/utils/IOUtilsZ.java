/*
 * Closes any Closeable and swallows IOException and runtime exceptions, so cleanup in finally
 * blocks never throws.
 */
package com.welvonia.affine.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流或游标，忽略异常
 */
public class IOUtilsZ {

    private IOUtilsZ() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // 已关闭或关闭失败
        }
    }
}

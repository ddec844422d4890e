/*
 * Measures and empties the app's internal and external cache directories. Size is summed
 * recursively and formatted in units of 1024. A missing external cache counts as 0 and is skipped
 * when clearing.
 */
package com.welvonia.affine.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    public DataCleanManager() {
    }

    /**
     * 缓存大小，例如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can be null; getFolderSize treats that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Contents go first because a directory can only be deleted once it is empty.
                // Failed deletes are ignored.
                deleteDir(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        // For example, 13107 bytes gives 12.80 KB, and anything under 1024 bytes gives "0K".
        // Locale.US keeps a dot as the decimal separator.
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}

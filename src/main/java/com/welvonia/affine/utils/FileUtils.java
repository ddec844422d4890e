/*
 * Deletes files at the top level of the audio, movies and compression cache directories.
 * Subdirectories are left alone, and a missing directory is skipped.
 */
package com.welvonia.affine.utils;

import android.os.Environment;

import com.welvonia.affine.QinHeApp;

import java.io.File;

/**
 * 清理录制和压缩产生的临时文件
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除录音目录（外部存储 /audio/）下的录音
     */
    public static void deletAudio() {
        deleteFiles(new File(Environment.getExternalStorageDirectory(), "audio"), null);
    }

    /**
     * 删除录像页录制的视频（影片目录下以毫秒数命名的 .mp4）
     */
    public static void deletVideo() {
        // matches() must cover the whole name, so "12345.mp4" is deleted but "clip.mp4" and
        // "12345.mp4.tmp" are kept.
        deleteFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "\\d+\\.mp4");
    }

    /**
     * 删除发布时压缩图片的缓存目录
     */
    public static void deleteDir() {
        deleteFiles(new File(QinHeApp.getContext().getCacheDir(), "luban_disk_cache"), null);
    }

    private static void deleteFiles(File dir, String nameRegex) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are deleted, and failed deletes are ignored.
            if (file.isFile() && (nameRegex == null || file.getName().matches(nameRegex))) {
                file.delete();
            }
        }
    }
}

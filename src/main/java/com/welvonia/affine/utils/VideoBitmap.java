/*
 * Each start call spawns a new thread that extracts a thumbnail with VideoThumbnailUtils. The
 * result is then posted to a Handler on the main looper, so either callback runs on the UI thread.
 * The tag comes back with the bitmap so the caller can tell which request it answers.
 */
package com.welvonia.affine.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * 在后台线程取视频第一帧，结果在主线程回调（带上创建时的 tag）
 */
public class VideoBitmap {
    private final String tag;
    private final OnCallBack onCallBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoBitmap(String tag, OnCallBack onCallBack) {
        this.tag = tag;
        this.onCallBack = onCallBack;
    }

    /**
     * @param url 网络地址
     */
    public void start(final String url) {
        new Thread() {
            @Override
            public void run() {
                final Bitmap result = VideoThumbnailUtils.createVideoThumbnail(url, 0, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback discards the result. A null bitmap is reported through
                        // err.
                        if (onCallBack == null) return;
                        if (result != null) {
                            onCallBack.succeed(tag, result);
                        } else {
                            onCallBack.err();
                        }
                    }
                });
            }
        }.start();
    }

    public interface OnCallBack {
        void succeed(String tag, Bitmap bitmap);

        void err();
    }
}

package com.welvonia.affine.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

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
     * @param url 网络地址或本地路径
     */
    public void start(final String url) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        retriever.setDataSource(url, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(url);
                    }
                    bitmap = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    bitmap = null;
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException | RuntimeException ignored) {
                    }
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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

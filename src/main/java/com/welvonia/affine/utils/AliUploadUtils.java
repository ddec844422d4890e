/*
 * Uploads images, recordings and videos to one OSS bucket and deletes objects from it, through a
 * single lazily built client. Every upload goes through put, which checks that the file exists,
 * starts an asynchronous put and posts the outcome to the main thread. The image method fans out
 * one put per file and joins the results, while the audio and video methods swap any error for a
 * fixed message. Object keys group files under a folder named for the current day.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.bean.BitMapInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 上传到 OSS（bucket "qinhe"），服务器地址取 ConnUrls.base。
 * 图片的 key 为 upload/app/yyyy-MM-dd/毫秒+随机数.扩展名，录音为 mp3/yyyy-MM-dd/文件名，视频为 mp4/yyyy-MM-dd/文件名；
 * 结果在主线程回调
 */
public class AliUploadUtils {
    private static final String BUCKET = "qinhe";
    private static AliUploadUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;

    private AliUploadUtils() {
    }

    public static synchronized AliUploadUtils getInstance() {
        if (instance == null) {
            instance = new AliUploadUtils();
        }
        return instance;
    }

    /**
     * Built once from the application context and reused by every later call. It is synchronized
     * so two first calls do not both create a client. The client uses 15 s timeouts for connecting
     * and for the socket, at most 20 parallel requests and 2 retries.
     */
    private synchronized OSS getOss(Context context) {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(20);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(context.getApplicationContext(), ConnUrls.base,
                    new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", ""), conf);
        }
        return oss;
    }

    /**
     * 上传多张图片（有压缩文件时传压缩后的），全部成功后按原顺序回调 key
     */
    public void uploadImageThread(Context context, List<BitMapInfo> infos, final onUploaderlistener listener) {
        // Null or empty input still reports success, with an empty list, on the main thread.
        if (infos == null || infos.isEmpty()) {
            success(listener, new ArrayList<String>());
            return;
        }
        final int size = infos.size();
        final String[] keys = new String[size];
        // One-element arrays let the anonymous listeners change the counters. They are only
        // touched on the main thread, since put posts every outcome there.
        final int[] done = {0};
        final boolean[] failed = {false};
        String date = DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd");
        Random random = new Random();
        for (int i = 0; i < size; i++) {
            BitMapInfo info = infos.get(i);
            // The compressed file is used when its path is set; otherwise the original is used.
            String file = TextUtils.isEmpty(info.LubanPath) ? info.path : info.LubanPath;
            // The random number is appended straight after the milliseconds with no separator. For
            // example, millis ending in 123 plus random 7 give ...1237, followed by the extension
            // from getFormatName.
            keys[i] = "upload/app/" + date + "/" + System.currentTimeMillis() + random.nextInt(1000) + "." + getFormatName(file);
            put(context, keys[i], file, new onUploaderlistener() {
                @Override
                public void onSuccese(List<String> list) {
                    done[0]++;
                    // Success fires once, after every file has succeeded; after any failure the
                    // remaining successes are counted but never reported. Keys come back in input
                    // order because each slot was filled by index, not by completion order.
                    if (done[0] == size && !failed[0]) {
                        listener.onSuccese(new ArrayList<>(Arrays.asList(keys)));
                    }
                }

                @Override
                public void onErrer(String msg) {
                    // Only the first failure is reported, with a fixed message in place of the OSS
                    // one.
                    if (!failed[0]) {
                        failed[0] = true;
                        listener.onErrer("图片上传失败");
                    }
                }
            });
        }
    }

    /**
     * 上传录音，key 为 mp3/当天日期/name
     */
    public void uploadAudio(Context context, File file, String name, onUploaderlistener listener) {
        String key = "mp3/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + name;
        // A null file becomes a null path, which put reports as a missing file.
        put(context, key, file == null ? null : file.getAbsolutePath(), wrap(listener, "语音上传失败"));
    }

    /**
     * 上传视频文件 path，key 为 mp4/当天日期/name
     */
    public void uploadVedio(Context context, String path, String name, onUploaderlistener listener) {
        String key = "mp4/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + name;
        put(context, key, path, wrap(listener, "视频上传失败"));
    }

    /**
     * 删除已上传的文件，结果不回调
     */
    public void delet(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Leading slashes are stripped, so "//mp3/a" is deleted as "mp3/a", the form the upload
        // methods build.
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        final String objectKey = key;
        // Uses the application context because no caller context is passed. Success is ignored and
        // a failure is only logged.
        getOss(QinHeApp.getContext()).asyncDeleteObject(new DeleteObjectRequest(BUCKET, objectKey),
                new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                    @Override
                    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                    }

                    @Override
                    public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Log.e("AliUploadUtils", "delete " + objectKey + " failed");
                    }
                });
    }

    /**
     * 失败时用 message 提示
     */
    private onUploaderlistener wrap(final onUploaderlistener listener, final String message) {
        return new onUploaderlistener() {
            @Override
            public void onSuccese(List<String> list) {
                listener.onSuccese(list);
            }

            @Override
            public void onErrer(String msg) {
                // The OSS or missing-file message is dropped in favour of the caller's fixed text.
                listener.onErrer(message);
            }
        };
    }

    /**
     * 上传一个文件，回调在主线程
     */
    private void put(Context context, final String key, String filePath, final onUploaderlistener listener) {
        // A missing path, or one that is not a regular file, fails without contacting OSS. The
        // failure still goes through the main-thread handler, so callers get the callback
        // asynchronously.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onErrer("文件不存在");
                }
            });
            return;
        }
        getOss(context).asyncPutObject(new PutObjectRequest(BUCKET, key, filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // On success the list holds only this call's key.
                        success(listener, Collections.singletonList(key));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Prefers the service error's raw message, then the client error's
                        // message, then an empty string.
                        final String msg = serviceException != null ? serviceException.getRawMessage()
                                : clientException != null ? clientException.getMessage() : "";
                        Log.e("AliUploadUtils", "upload " + key + " failed: " + msg);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onErrer(msg);
                            }
                        });
                    }
                });
    }

    private void success(final onUploaderlistener listener, final List<String> keys) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccese(keys);
            }
        });
    }

    /**
     * 扩展名，没有时为 jpeg
     */
    private static String getFormatName(String fileName) {
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        // "/sdcard/a.png" gives "png", while "photo" and "photo." both fall back to "jpeg". Only
        // the last name segment is checked, so a dot in a folder name is ignored.
        return dot < 0 || dot == name.length() - 1 ? "jpeg" : name.substring(dot + 1);
    }

    public interface onUploaderlistener {
        void onSuccese(List<String> list);

        void onErrer(String msg);
    }
}

/*
 * Compresses a list of local images with Luban and uploads each compressed file to an OSS bucket
 * under a date-stamped, randomised key. It reports the keys through OnCallBack once every upload
 * has succeeded. updata resets the state and starts compression. Luban's onSuccess reads each file
 * and starts an async put. Put completions increment posin, and the one that reaches the path
 * count posts a message so the handler calls onSuccess. A failed compression, read or upload calls
 * onErr, once per failure.
 */
package com.welvonia.affine.widget;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpdataImageUtils {
    Activity mActivity;
    public UpdataImageUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }
    OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    /**
     * path is the input list for the current batch. lubanPath and name collect the compressed
     * paths and object keys in the order the callbacks arrive, not in input order.
     */
    ArrayList<String> path = new ArrayList<>();
    ArrayList<String> lubanPath = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    /**
     * Keeps the caller's list itself rather than a copy. Start a new batch only after the previous
     * one has reported, because this resets posin and clears name.
     */
    public void updata(ArrayList<String> path){
        this.path=path;
        posin=0;
        lubanPath.clear();
        name.clear();
        uploadImageThread();
    }
    private void uploadImageThread() {
        ArrayList<File> files = new ArrayList<>();
        try {
            // A null list or a null element throws inside this loop. The toast is shown, but
            // compression still runs on the files collected so far.
            for (int i = 0; i < path.size(); i++) {
                files.add(new File(path.get(i)));
            }
        } catch (Exception e) {
            ToastUtil.showToast(mActivity,"图片上传出错");
        }
        Luban.with(mActivity)
                .load(files)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        LogUtils.e("test", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        lubanPath.add(file.getPath());
                        // The key has the form upload/app/yyyy-MM-dd/ followed by the current
                        // millis, a random number from 0 to 999 with no padding, a dot and the
                        // extension. For example, millis ending 000 plus 42 gives a name ending
                        // 00042.png.
                        String url = "upload/app/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + System.currentTimeMillis() + new Random().nextInt(1000) +"."+ getFormatName(file.getName());
                        byte[] data = File2byte(file.getPath());
                        if (data == null) {
                            // File2byte has already called onErr in this case. name stays shorter
                            // than path, so the success check never passes for this batch.
                            return;
                        }
                        name.add(url);
                        updataImage(url, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LogUtils.e("test", "压缩失败");
                        ToastUtil.showToast(mActivity,"图片压缩失败");
                        if (onCallBack != null) {
                            onCallBack.onErr();
                        }
                    }
                }).launch();    //启动压缩
    }
    /**
     * Takes the text after the last dot. For example, photo.v2.png gives png, and a name with no
     * dot gives jpeg.
     */
    private static String getFormatName(String fileName) {

        String[] s = fileName.trim().split("\\.");
        if (s.length < 2) {
            return "jpeg";
        } else {
            return s[s.length - 1];
        }
    }
    /**
     * Counts successful uploads in the current batch. It is incremented under the instance lock
     * because completion callbacks may arrive on different threads.
     */
    int posin = 0;
    private void updataImage(String url, byte[] imageByes) {
        OSS oss = initOSS(mActivity);
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest("qinhe", url, imageByes);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                int done;
                // done holds this callback's own count, so exactly one completion sees the final
                // value.
                synchronized (UpdataImageUtils.this) {
                    done = ++posin;
                }
                // Success is reported only when every path has a key and this completion brought
                // the count to path.size(). With three paths, the third successful put sends the
                // message.
                if (name.size() == path.size() && done == path.size() && onCallBack!=null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                // A failed put does not advance posin, so onSuccess will not follow for this
                // batch.
                if (onCallBack != null) {
                    onCallBack.onErr();
                }
            }

        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates this object. Construct
     * the object on the main thread so onSuccess runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // onCallBack was checked for null before this message was sent.
                onCallBack.onSuccess(name);
            }
        }
    };

    /**
     * A new client is built for every upload, with 15 s connect and socket timeouts, up to 20
     * concurrent requests and 2 retries.
     */
    private OSS initOSS(Context context) {
        String endpoint = ConnUrls.base;
        OSSCredentialProvider
                credentialProvider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(20); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(context, endpoint, credentialProvider, conf);
        return oss;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. On failure it calls onErr and returns null,
     * so onCallBack must be set before updata is called.
     */
    private byte[] File2byte(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            onCallBack.onErr();
            e.printStackTrace();
        } catch (IOException e) {
            onCallBack.onErr();
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return buffer;
    }

    public interface OnCallBack {
        void onSuccess(ArrayList<String> name);

        void onErr();
    }
}

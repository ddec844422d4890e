/*
 * Shows a configured background image in an ImageView, downloading it first when no local copy is
 * recorded. setBG reads the image URL stored under BGKEY and the local path stored under that URL
 * in SQLUtils. Without a local path it calls savePicture, which asks the activity for storage
 * permission, and downLoad then fetches the file on a new thread. downLoad records the file's path
 * under the URL and calls back, and the success callback re-enters setBG, which now loads the file
 * with Glide and crops it. newInstance sets the activity on the one shared object, so the last
 * caller's activity is the one every method uses.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    public static final String BGKEY = "BGKEY";
    private static BitmapUtils bitmapUtils = new BitmapUtils();
    private BaseActivity activity;
    String url;
    String fille;
    public static BitmapUtils newInstance(BaseActivity activity){
        bitmapUtils.activity = activity;
        return bitmapUtils;
    }
    /**
     * Keeps the bottom strip whose height-to-width ratio is h/w; for example, a 1080x1920 bitmap
     * with w = 1080 and h = 1200 gives th 1200 and keeps rows 720 to 1919. Returns the input when
     * th is not smaller than its height, and null when w or h is 0 or bitmap is null.
     */
    public Bitmap getBitCrop(Bitmap bitmap,double w,double h){
        Bitmap bitmap1 = null;
        if(w!= 0 && h!=0 &&bitmap!=null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int th = (int) ((h/w)*width );
            LogUtils.e("hhhh",h+"<<<>>>"+w);
            LogUtils.e("hhhh",th+"<<<>>>"+height);
            LogUtils.e("hhhh",w+"<<<>>>"+width);
            if (th<height){
                bitmap1 = Bitmap.createBitmap(bitmap,0,(height-th),width,th);
            }else {
                bitmap1 = bitmap;
            }
        }
        return bitmap1;
    }
    /**
     * The second call, made after a download, finds the recorded path and goes straight to the
     * Glide branch.
     */
    public void setBG(ImageView imageView,double w,double h){
        url = SQLUtils.newInstance().getString(BGKEY);
        fille = SQLUtils.newInstance().getString(url);
        if (StringUtil.isEmpty(fille)){
            savePicture(url, new DownSchedule() {
                @Override
                public void onSucceed() {
                    setBG(imageView, w, h);
                }

                @Override
                public void onErr() {

                }
            });
            }else{
            GlideApp.with(activity)
                    .asBitmap()
                    .load(fille)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide delivers the decoded bitmap here, and it is cropped to the
                            // requested ratio before display.
                            imageView.setImageBitmap(getBitCrop(resource,w,h));
                        }
                    });
        }
    }
    /**
     * Only request code 2019 is handled; denial calls onErr and shows a toast.
     */
    public void savePicture(final String url,final DownSchedule downSchedule){
            //验证权限
        activity.applyPermissions(2019, new BaseActivity.CallBack() {
            @Override
            public void callBack(int code, boolean isgranted) {
                if (code == 2019 && isgranted){
                    //有权限进行下载
                    downLoad(url,downSchedule);
                }else if (code == 2019){
                    downSchedule.onErr();
                    activity.toast("没有存储权限,请先给与权限");
                }
            }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) ;

    }
    public BaseActivity getActivity(){return activity;}
    public void downLoad(final String url,final DownSchedule downSchedule){
        if(!StringUtil.isEmpty(url)) {
            // Paths that do not already contain ConnUrls.base plus a slash get that prefix; for
            // example, img/bg.jpg becomes ConnUrls.base + /img/bg.jpg.
            final String path = url.indexOf(ConnUrls.base + "/")==-1?ConnUrls.base + "/"+url:url;

            activity.toast("开始下载");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Prefixing a timestamp to the last path segment gives repeated downloads
                        // distinct names, down to the second.
                        final String fileName = DateUtil.getStringTime(DateUtil.getTime(),"yyyy年MM月dd日HH-mm-ss") + path.substring(path.lastIndexOf('/') + 1);
                        String directoryPath = Environment.getExternalStorageDirectory() + "/下载/示例应用/";
                        File file = new File(directoryPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final File fullFile = new File(directoryPath, fileName);
                        InputStream inputStream = null;
                        URL url = new URL(path);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setReadTimeout(5 * 1000);
                        con.setConnectTimeout(5 * 1000);
                        con.setRequestProperty("Charset", "UTF-8");
                        con.setRequestMethod("GET");
                        // Only status 200 counts as success; any other status disconnects and
                        // throws, which reaches the error callback in the catch.
                        if (con.getResponseCode() == 200) {
                            FileOutputStream fileOutputStream = null;
                            try {
                            inputStream = con.getInputStream();
                            if (inputStream != null) {

                                fileOutputStream = new FileOutputStream(fullFile);
                                byte[] buf = new byte[1024];
                                int ch = -1;
                                while ((ch = inputStream.read(buf)) != -1) {
                                    fileOutputStream.write(buf, 0, ch);
                                }
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                fileOutputStream = null;
                            }
                            } finally {
                                // Nested finally blocks close the output, then the input, then
                                // disconnect, each running even if an earlier close throws.
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } finally {
                                    try {
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                    } finally {
                                        con.disconnect();
                                    }
                                }
                            }
                        } else {
                            con.disconnect();
                            throw new IOException("Download failed");
                        }

                        // If the activity is finishing or destroyed, neither callback runs and no
                        // path is recorded.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (!StringUtil.isEmpty(path)) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                                        // The media scanner broadcast makes the new file visible
                                        // to gallery apps.
                                        intent.setData(Uri.fromFile(fullFile));

                                        getActivity().sendBroadcast(intent);

                                        //工具类弹出toast的封装方法
                                        activity.toast("保存成功");
                                        // 记录背景图地址对应的本地文件
                                        SQLUtils.newInstance().put(SQLUtils.newInstance().getString(BGKEY),fullFile.getAbsolutePath());
                                        downSchedule.onSucceed();
                                    } else {
                                        downSchedule.onErr();
                                        activity.toast("保存失败");
                                    }
                                }
                            });
                        }

                    } catch (Exception exception) {
                        // Failures are also reported on the UI thread, under the same activity
                        // check.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downSchedule.onErr();
                                        activity.toast("保存失败");
                                }
                            });
                        }
                        exception.printStackTrace();

                    }
                }
            }).start();
        }
    }
    /**
     * When called from downLoad, both callbacks run on the UI thread; onErr from a permission
     * denial runs inside the permission callback.
     */
    interface DownSchedule{
        public void onSucceed();
        public void onErr();

    }
}

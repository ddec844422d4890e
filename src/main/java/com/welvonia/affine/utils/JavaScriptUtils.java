/*
 * Bridges a WebView page with native image picking and upload. selectImg, callable from page
 * script, asks for storage permission and lets the user pick one photo. uploadImageThread then
 * compresses it with BimpYa, uploads it with AliUploadUtils and hands the resulting path to the
 * page's drawImg function. getData stores a callback and calls the page's sendArticlev, and
 * whatever the page later passes to send is forwarded to that stored callback.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptUtils {

    WebView webView;
    BaseActivity activity;

    public static int REQUEST_CODE_SELECT = 100;


    public JavaScriptUtils(WebView webView, BaseActivity context) {
        this.webView = webView;
        this.activity = context;
    }


    @JavascriptInterface
    public void selectImg() {
        ImagePickerUtils.getInstance().showMultiMode(true, 1, 0, 0, 2, false);

        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MyPermissionUtil.requestPermissions(activity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {

                // 打开本地相册
                PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
                    @Override
                    public void onSussce(List<PhotoBean> list) {
                        List<ImageItem> imageListc = new ArrayList<>();


                        for (int i = 0; i < list.size(); i++) {

                            // An entry with neither file nor path, or with a file that does not
                            // exist, ends the loop, so it and every later entry are left out.
                            if ((list.get(i).getFile() == null && StringUtil.isEmpty(list.get(i).getFilePath())) || (list.get(i).getFile() != null && !list.get(i).getFile().exists())) {
                                break;
                            }

                            ImageItem pic = new ImageItem();
                            pic.path = list.get(i).getFilePath();
                            imageListc.add(pic);
                        }

                        uploadImageThread(imageListc);
                    }

                    @Override
                    public void onErr() {

                    }
                });

                // Picked images reach the upload only through onSussce; onErr and a denied
                // permission do nothing.
                photoUtiles.showDialog(activity, 1);

            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });

    }

    public void uploadImageThread(List<ImageItem> imageList) {

        // The loading dialog opened here is dismissed on every success and error branch below.
        activity.showLoad("正在上传");
        BimpYa.getInstance().initBitMap(activity, imageList, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> s) {
                AliUploadUtils.getInstance().uploadImageThread(activity, s, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> str) {
                        String urls = "";
                        for (int i = 0; i < str.size(); i++) {
                            // Paths are joined with commas and the trailing comma is cut, so
                            // ["a","b"] becomes "a,b" and an empty list gives "".
                            urls += str.get(i) + ",";
                        }
                        String url = "";
                        if (urls.length() > 0) {
                            url = urls.substring(0, urls.length() - 1);
                        }


                        activity.loadDismiss();

                        drawImg(url);
                    }

                    @Override
                    public void onErrer(String err) {

                        activity.loadDismiss();

                        T.showToast(err);
                    }
                });
            }

            @Override
            public void onErrer(String s) {

                activity.loadDismiss();

                T.showToast(s);
            }
        });

    }


    public void drawImg(String url) {
        // With url "a" this builds javascript:drawImg("<base>/a"), where base is ConnUrls.base.
        String js = "javascript:drawImg(\"" + ConnUrls.base + "/" + url + "\")";
        webView.loadUrl(js);
    }


    ValueCallback<String> callback;

    public void getData(ValueCallback<String> valueCallback) {

        // Each call replaces the earlier callback, which then receives nothing further.
        this.callback = valueCallback;
        String js = "javascript:sendArticlev()";
        webView.loadUrl(js);
    }

    @JavascriptInterface
    public void send(String data) {
        // Data sent before any getData call is dropped; the callback runs on the WebView's
        // JavaScript bridge thread, not the UI thread.
        if (callback != null) {
            callback.onReceiveValue(data);
        }
    }


}

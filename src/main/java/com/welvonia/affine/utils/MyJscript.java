/*
 * Bridge object for a WebView page whose @JavascriptInterface methods can be called from
 * JavaScript. previewImage opens the image preview over the list given to setList, starting at the
 * tapped image.
 */
package com.welvonia.affine.utils;

import android.webkit.JavascriptInterface;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;

public class MyJscript {

    BaseActivity activity;

    public MyJscript(BaseActivity activity){
        this.activity = activity;
    }

    ArrayList<String> list = new ArrayList<>();
    /**
     * Keeps the caller's list itself; previewImage searches whatever list is stored at call time.
     */
    public void setList(ArrayList list){
        this.list=list;
    }

    @JavascriptInterface//所有的JavaScript能调用的方法写在下面
    public void previewImage(String url){
        // Example: with list [a, b, c], url b opens at index 1, and a url not in the list opens at
        // 0.
        int p = list.indexOf(url);
        PreviewPictureActivity.start(list, p==-1?0:p);

    }

    @JavascriptInterface//所有的JavaScript能调用的方法写在下面
    public void navigateToComment(String article_id){
    }

    public class ImgArrBean{
        private int index;
        private ArrayList<String> imgArr;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ArrayList<String> getImgArr() {
            return imgArr;
        }

        public void setImgArr(ArrayList<String> imgArr) {
            this.imgArr = imgArr;
        }
    }
}

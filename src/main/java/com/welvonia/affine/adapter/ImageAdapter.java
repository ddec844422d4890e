/*
 * Abstract base adapter exposing picked image and bitmap info lists plus a completion flag;
 * isImageProcessing shows a wait toast and returns true while the flag is false.
 */
package com.welvonia.affine.adapter;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.utils.T;

import java.util.ArrayList;

public abstract class ImageAdapter extends android.widget.BaseAdapter {
    public ArrayList<ImageItem> list = new ArrayList<>();
    public ArrayList<BitMapInfo> list1 = new ArrayList<>();
    public boolean isImageCommplat = true;
    public boolean isImageProcessing() {
        if(!isImageCommplat)
            T.showToast("正在处理图片，请稍后");
     return !isImageCommplat;   }
}

/*
 * Groups an image path, its compressed path, a Bitmap, a position and an add time; the
 * five-argument constructor sets all five, while the empty one leaves null and 0.
 */
package com.welvonia.affine.bean;

import android.graphics.Bitmap;

public class BitMapInfo implements BaseBen {
    /**
     * 图片路径
     */
    public String path;
    /**
     * 鲁班压缩路径
     */
    public String LubanPath;
    /**
     * bitmap图片
     */
    public Bitmap bitmap;
    /**
     * 位置
     */
    public int index;
    /**
     * 添加时间
     */
    public long addTime;

    public BitMapInfo(String path, String lubanPath, Bitmap bitmap, int index, long addTime) {
        this.path = path;
        LubanPath = lubanPath;
        this.bitmap = bitmap;
        this.index = index;
        this.addTime = addTime;
    }

    public BitMapInfo() {
    }
}

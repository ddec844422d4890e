/*
 * Carries one Bitmap, fixed at construction and returned by getBitmap, with no setter to replace
 * it.
 */
package com.welvonia.affine.bean;

import android.graphics.Bitmap;

public class Fragment4BackEvent implements BaseBen {

    private Bitmap mMsg;



    public Fragment4BackEvent(Bitmap msg) {
        mMsg = msg;
    }

    public Bitmap getBitmap() {
        return mMsg;
    }
}

// Stand-in for OkGo 3.x com.lzy.okgo.callback.BitmapCallback: the body decoded as a picture.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // OkGo's own BitmapCallback returns null here and for undecodable bytes; this stub throws.
        if (body == null) {
            throw new IOException("empty body");
        }
        byte[] bytes = body.bytes();
        response.close();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("body is not a picture (" + bytes.length + " bytes)");
        }
        return bitmap;
    }
}

// Stand-in for OkGo 3.x com.lzy.okgo.callback.AbsCallback: the callbacks of one request, all run on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order: onStart, then one of onSuccess / onCacheSuccess / onError, then onFinish.
 * convertResponse runs on a background thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** The network failed and the copy stored under the cache key was used. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}

// Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request: builds one HTTP call, runs it on okhttp's threads, answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected Request(String url) {
        this.url = url;
    }

    /** cancelTag(tag) with an equal tag cancels this call. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Copies the entries now, so the caller may reuse the map; entries with a null key or value are left out. */
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The okhttp3 request for the url, params and headers. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    protected HttpUrl parseUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("not an http(s) url: " + url);
        }
        return httpUrl;
    }

    /**
     * Nothing is cached here unless a cacheKey is set, unlike OkGo, which then uses the URL with
     * its params as the key.
     */
    private boolean useCache() {
        return cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null;
    }

    /**
     * Sends the request in the background. On the main thread: onStart, then onSuccess, onCacheSuccess
     * (network failed, stored copy used) or onError, then onFinish. A cancelled call delivers nothing more.
     */
    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        if (useCache()) {
            okGo.getContext();
        }
        final okhttp3.Request rawRequest;
        try {
            rawRequest = generateRequest();
        } catch (RuntimeException e) {
            okGo.getDelivery().post(() -> {
                callback.onStart(this);
                callback.onError(Response.<T>error(null, e));
                callback.onFinish();
            });
            return;
        }
        final Call call = okGo.newCall(rawRequest);
        okGo.getDelivery().post(() -> {
            if (!call.isCanceled()) {
                callback.onStart(this);
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(call, callback, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                answered(call, callback, raw);
            }
        });
    }

    private void answered(Call call, AbsCallback<T> callback, okhttp3.Response raw) {
        // Every non-2xx status counts as a failure in this stub; OkGo fails only on 404 and on 5xx
        // and passes other codes to convertResponse.
        if (!raw.isSuccessful()) {
            raw.close();
            failed(call, callback, raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
            return;
        }
        okhttp3.Response toConvert = raw;
        byte[] bytes = null;
        if (useCache() && raw.body() != null) {
            try {
                bytes = raw.body().bytes();
            } catch (IOException e) {
                failed(call, callback, raw, e);
                return;
            }
            toConvert = raw.newBuilder().body(ResponseBody.create(raw.body().contentType(), bytes)).build();
        }
        final T body;
        try {
            body = callback.convertResponse(toConvert);
        } catch (IOException e) {
            // The body could not be read: the network failed.
            raw.close();
            failed(call, callback, raw, e);
            return;
        } catch (Throwable e) {
            raw.close();
            deliver(call, callback, () -> callback.onError(Response.<T>error(raw, e)));
            return;
        }
        raw.close();
        if (bytes != null) {
            try {
                CacheManager.getInstance().put(cacheKey, raw, bytes);
            } catch (IOException e) {
                Log.w("OkGo", "answer not stored under " + cacheKey, e);
            }
        }
        deliver(call, callback, () -> callback.onSuccess(Response.success(body, raw)));
    }

    private void failed(Call call, AbsCallback<T> callback, okhttp3.Response raw, Throwable error) {
        if (useCache() && !call.isCanceled()) {
            try {
                final okhttp3.Response stored = CacheManager.getInstance().get(cacheKey, call.request());
                if (stored != null) {
                    final T body = callback.convertResponse(stored);
                    deliver(call, callback, () -> callback.onCacheSuccess(Response.success(body, stored)));
                    return;
                }
            } catch (Throwable e) {
                Log.w("OkGo", "stored answer under " + cacheKey + " not usable", e);
            }
        }
        deliver(call, callback, () -> callback.onError(Response.<T>error(raw, error)));
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Runnable result) {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            OkGo.getInstance().finished(call);
            if (call.isCanceled()) {
                return;
            }
            result.run();
            callback.onFinish();
        });
    }
}

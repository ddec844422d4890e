/*
 * Wraps OkGo GET and POST calls against ConnUrls.BASE_URL, tagging each request with the caller's
 * class name and caching it under a key derived from the params so a failed request can fall back
 * to a stored response. Parameter maps start from getMap (from=1), and getMapToken adds phone,
 * member id and a token built from stored preferences. post builds the request through initPost,
 * which logs the params with the token masked, then executes it and empties the caller's map. The
 * instance methods send specific photo and member updates and forward results to an onNetlistener,
 * reporting cached responses as errors.
 */
package com.welvonia.affine.callback.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

public class OkUtil {

    private OkUtil() {
    }

    /**
     * The holder class delays creating the single instance until getInstance is first called, and
     * class initialisation makes that creation happen once.
     */
    private static class MyInstanceHolder {
        private static OkUtil instance = new OkUtil();
    }

    public static OkUtil getInstance() {
        return MyInstanceHolder.instance;
    }


    /**
     * The tag is the class name of the tag object, so all instances of one class share a tag; the
     * cache key is built the same way as for POST.
     */
    public static <T> void get(String url, Object tag, Map<String, String> map, final JsonCallback<T> callback) {
        Log.d("OkGoUtil", "method get");
        // REQUEST_FAILED_READ_CACHE asks the network first and only falls back to the stored
        // response when the request fails.
        OkGo.<T>get(ConnUrls.BASE_URL + url)
                .tag(tag.getClass().getName())
                .params(map)
                .cacheKey(getCacheKey(url, map, tag.getClass().getName()))//用于设置当前请求的缓存key
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//用于设置当前请求的缓存类型
                .execute(callback);
    }

    /**
     * The map is emptied after execute, so a caller must build a fresh map for each request; the
     * cache key and log lines were already taken from it inside initPost.
     */
    public static <T> void post(String url, Object tag, Map<String, String> map, AbsCallback<T> callback) {

        initPost(url, map, tag.getClass().getName())
                .tag(tag.getClass().getName())
                .execute(callback);
        // Clears the caller's map in place, so anything that reads it afterwards sees it empty.
        map.clear();
    }

    /**
     * Logs the parameters with any token replaced by ***, then returns an unexecuted POST carrying
     * the real map, its cache key and the fall-back-to-cache mode; the caller still has to set a
     * tag and call execute.
     */
    public static <T> PostRequest initPost(String url, Map<String, String> map, String tag) {
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        if (logMap.containsKey("token")) {
            logMap.put("token", "***");
        }
        Log.d("OkGoUtil", "method post == " + logMap + "  url == " + url);
        Log.d("OkGotag", "tag == " + tag + "  url == " + url);

        // Joins key=value pairs with no separator for one extra log line, e.g. {from=1, id=7}
        // gives "from=1id=7" in the HashMap's iteration order.
        String v = "";
        for (Map.Entry<String, String> entry : logMap.entrySet()) {
            v += entry.getKey() + "=" + entry.getValue();
        }
        LogUtils.e(url + v+tag);
        return OkGo.<T>post(ConnUrls.BASE_URL + url)
                .params(map)
                .cacheKey(getCacheKey(url, map, tag))//用于设置当前请求的缓存key
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);//用于设置当前请求的缓存类型

    }

    /**
     * Concatenates each key with its value, except token and time, which add only their key, so
     * new values of those two never change the key. For {from=1, token=abc} the string is
     * "from1token" in the map's iteration order; it goes through Base64.encode and is followed by
     * url and tag.
     */
    public static String getCacheKey(String url, Map<String, String> map, String tag) {
        String CacheKey = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals("token", entry.getKey()) || TextUtils.equals("time", entry.getKey())) {

                CacheKey += entry.getKey();
            } else {
                CacheKey += entry.getKey() + entry.getValue();
            }
        }
        return Base64.encode(CacheKey) + url + tag;
    }

    /**
     * Starts from getMap's from=1 and adds the stored phone and member id plus the token
     * BaseUtils.token derives from those two, reading preferences through QinHeApp's context on
     * every call.
     */
    public static Map<String, String> getMapToken() {
        Map<String, String> map = getMap();
        String Phone = PrefUtils.getMumberPhone(QinHeApp.getContext());
        String member_id = PrefUtils.getMumberId(QinHeApp.getContext());
        String token = BaseUtils.token(Phone, member_id);
        map.put("phone", Phone);
        map.put("id", member_id);
        map.put("token", token);
        return map;
    }

    /**
     * Returns a new mutable map on each call, so callers can add parameters and post can clear it
     * without affecting any other request.
     */
    public static Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("from", "1");

        return map;
    }

    /**
     * Listener that the instance upload and update methods report to: onSuccese gets the full
     * response, onErrer gets a message.
     */
    public interface onNetlistener {
        void onSuccese(Response<ResponseBean> response);

        void onErrer(String msg);
    }

    /**
     * Posts the photo URL as photoUrl, together with the token parameters, to /Photo/getPhoto; the
     * Context serves as the request tag, so its class name groups the request.
     */
    public void upLoaderPhoto(Context context, String mapurl, final onNetlistener callback) {
        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("photoUrl", mapurl);
        OkUtil.post("/Photo/getPhoto", context, maptoken, new JsonCallback<ResponseBean>(true) {
            // Under REQUEST_FAILED_READ_CACHE a cached body only arrives after the network call
            // failed, so it is passed on as an error using response.message().
            @Override
            public void onCacheSuccess(Response<ResponseBean> response) {
                callback.onErrer(response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast("上传成功");
                callback.onSuccese(response);

            }

            // Lets JsonCallback's own error handling run first, then forwards the response message
            // to the listener.
            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                callback.onErrer(response.message());
            }
        });
    }

    /**
     * Same flow as upLoaderPhoto, sending the URL as member_background to
     * /Member/updateBackground.
     */
    public void upUserBg(Context context, String mapurl, final onNetlistener callback) {
        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("member_background", mapurl);
        OkUtil.post("/Member/updateBackground", context, maptoken, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onCacheSuccess(Response<ResponseBean> response) {
                callback.onErrer(response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast("上传成功");
                callback.onSuccese(response);

            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                callback.onErrer(response.message());
            }
        });
    }

    /**
     * Posts a caller-built map to the member edit endpoint with version=2.0 in the query string;
     * on success it shows the server's msg as a toast.
     */
    public void upDateUserInfor(Object tag, Map<String, String> map, final onNetlistener callback) {
        OkUtil.post("/Member/getMemberInfoEdit?version=2.0", tag, map, new JsonCallback<ResponseBean>() {
            @Override
            public void onCacheSuccess(Response<ResponseBean> response) {
                callback.onErrer(response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast(response.body().msg);
                callback.onSuccese(response);

            }

            // When the failure is a MyException, the msg from its error bean is passed on; any
            // other failure passes response.message().
            @Override
            public void onError(Response<ResponseBean> response) {
                if (response.getException() instanceof MyException) {
                    callback.onErrer(((MyException) response.getException()).getErrorBean().msg);
                } else {
                    callback.onErrer(response.message());
                }
            }
        });
    }
}

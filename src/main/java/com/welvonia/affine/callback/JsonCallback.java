/*
 * Base OkGo callback that turns each HTTP response into T through JsonConvert and reports
 * failures. convertResponse picks the target from a Type, a Class or the subclass's own generic
 * argument. onCacheSuccess forwards cached data to onSuccess. onError logs the failure and chooses
 * between a generic network-failure message and the server's own message, and the isShow flag, set
 * only by the boolean constructor, decides whether server messages go to T.showToast.
 */
package com.welvonia.affine.callback;

import android.support.annotation.Nullable;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.callback.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * 描    述：默认将返回的数据解析成需要的Bean,可以是 BaseBean，也可以是 String，
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;
    /**
     * Named values for the isShow constructor argument.
     */
    public static final boolean yesShow = true;
    public static final boolean noShow = false;
    /**
     * Stays false with the no-argument, Type and Class constructors, so those callbacks never pass
     * MyException messages on.
     */
    private boolean isShow = false;

    public JsonCallback() {
    }

    /**
     * 修改1:新增 打印错误是否拿出来
     */
    public JsonCallback(@Nullable boolean isShow) {
        this.isShow = isShow;
    }


    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

    }


    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Reflection on the runtime class needs a subclass with a concrete argument: new
                // JsonCallback<ResponseBean<Foo>>(){} yields ResponseBean<Foo>. The result is kept
                // in type so later calls skip this step.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                JsonConvert<T> convert = new JsonConvert<>(type);
                return convert.convertResponse(response);
            } else {
                JsonConvert<T> convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
        } else {
            JsonConvert<T> convert = new JsonConvert<>(type);
            return convert.convertResponse(response);
        }
    }

    //缓存成功的回调,子线程
    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        if (response != null) {
            //UI线程回调
            onSuccess(response);
        }

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        int code = response.code();
        LogUtils.error(code + " 网络异常== = " + response.getException());

        // The 404 check comes first in the same chain as the exception checks below.
        if (code == 404) {
            LogUtils.error("404 当前链接不存在 = " + response.getException());
            showNetErr();
        } else if (response.getException() instanceof SocketTimeoutException) {

            LogUtils.error("请求超时= " + response.getException());
            showNetErr();
        } else if (response.getException() instanceof SocketException) {

            LogUtils.error("服务器异常= " + response.getException());
            showNetErr();
        } else if (response.getException() instanceof MyException) {

            // Server-side errors arrive as MyException from JsonConvert; the message goes to
            // T.showToast only when isShow is true, while the log line below is always written.
            if (isShow) {
                com.welvonia.affine.utils.T.showToast(((MyException) response.getException()).getErrorBean().msg);
            }
            Log.e("TAG", "onError== " + ((MyException) response.getException()).getErrorBean().toString());

            int state = ((MyException) response.getException()).getErrorBean().state;
        } else {
            // Any other exception, such as the IllegalStateException that JsonConvert throws for
            // state 104 or 105, gets the generic message.
            showNetErr();

        }

    }

    private void showNetErr() {
        com.welvonia.affine.utils.T.showToast("网络连接失败，请稍后再试");
    }


}

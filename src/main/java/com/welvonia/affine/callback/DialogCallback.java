/*
 * Adds a loading indicator to JsonCallback. Building the callback shows LoadDialog at once with
 * the given message, and both onError and onFinish dismiss it for the same context. Parsing, error
 * handling and cache delivery still come from JsonCallback through super calls, and the isShow
 * flag is handed straight to it.
 */
package com.welvonia.affine.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.view.dialog.LoadDialog;

/**
 * 描    述：仅仅通过继承，重写 onSuccess() 方法，就可以拿到自动解析好的 JavaBean 对象
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    /**
     * Built only by initDialog; onStart shows it when it exists and is not already visible.
     */
    private ProgressDialog dialog;
    private Context activity;

    private void initDialog(BaseActivity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    /**
     * 支持通过构造直接传入一个loading的显示信息</p>
     * 通过这种设计,就可以简单的实现传入不同 loading 显示语,从而显示在不同的页面
     *  @param activity 上下文
     *
     */
    public DialogCallback(Context activity, String mess,@Nullable boolean isShow) {
        super(isShow);
        this.activity=activity;
        // The loading dialog appears as soon as this object is constructed, not when the request
        // starts.
        LoadDialog.show(activity,mess);
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        // JsonCallback's onCacheSuccess already hands the cached response to onSuccess.
        super.onCacheSuccess(response);
        Log.e("TAG", "onCacheSuccess =" );
    }
    @Override
    public void onError(Response<T> response) {
        super.onError(response);

        LoadDialog.dismiss(activity);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // There is no super call here, so JsonCallback.onStart does not run for this subclass.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        LoadDialog.dismiss(activity);
    }
}

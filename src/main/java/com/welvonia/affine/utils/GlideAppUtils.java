/*
 * Loads images into ImageViews through the generated GlideApp: plain, circle-cropped, or with
 * placeholder and error images. Every call first skips a null context or a destroyed Activity.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.welvonia.affine.GlideApp;

/**
 * 用 GlideApp 加载图片
 */
public class GlideAppUtils {

    private GlideAppUtils() {
    }

    /**
     * 页面已关闭时不加载
     */
    private static boolean invalid(Context context) {
        // Glide rejects a destroyed Activity with an exception. Application and other non-Activity
        // contexts always pass.
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }

    /**
     * @param model 地址、文件路径或资源 id
     */
    public static void loding(Context context, Object model, ImageView imageView) {
        if (invalid(context)) return;
        // Glide accepts any supported model here; the type decides how it loads.
        GlideApp.with(context).load(model).into(imageView);
    }

    public static void lodingCircle(Context context, String url, ImageView imageView) {
        if (invalid(context)) return;
        GlideApp.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * 加载失败时显示 errorRes
     */
    public static void lodingErr(Context context, String url, ImageView imageView, int errorRes) {
        if (invalid(context)) return;
        GlideApp.with(context).load(url).error(errorRes).into(imageView);
    }

    /**
     * 圆形图片，加载中和失败时显示 res
     */
    public static void lodeAliCriImage(Context context, String url, ImageView imageView, int res) {
        if (invalid(context)) return;
        // res shows during loading and on failure, and the result is cropped to a circle.
        GlideApp.with(context).load(url).placeholder(res).error(res).circleCrop().into(imageView);
    }
}

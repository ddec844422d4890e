/*
 * Wraps Glide requests for avatars and general images behind one shared instance. Every loading
 * method first returns when the context is null. Most then funnel into init, which builds a
 * request either for a fallback drawable resource (empty URL) or for the URL with that resource as
 * the error image; the caller then calls into on it. The lodeCriImage, lodeCriImageNoCircle and
 * lodeAliCriImage variants also treat a URL made only of the ConnUrls.base prefix as empty. into
 * skips init and applies only centerCrop, a thumbnail and an error image.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.view.RoundImageView;

/**
 * 描述:加载图片
 */
public class GlideUtils {

    /**
     * ------------单例模式--------
     */
    private static class MyInstanceHolder {
        /**
         * Holder idiom: the JVM creates this instance once, when MyInstanceHolder is first
         * initialized by getInstance.
         */
        private static GlideUtils instance = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return MyInstanceHolder.instance;
    }


    /**
     * 加载头像图片
     *
     * @param context
     * @param paramsUrl
     * @param imageView
     * @param sex
     */
    public void lodeCriImage(Context context, String paramsUrl, ImageView imageView, String sex) {
        if (context == null) return;

        lodeCriImage(context, paramsUrl, imageView);
    }

    /**
     * 加载头像图片
     *
     * @param context
     * @param paramsUrl
     * @param imageView
     */
    public void lodeCriImage(Context context, String paramsUrl, ImageView imageView) {
        if (context == null) return;

        if (TextUtils.isEmpty(paramsUrl)) {
            init(context, "", R.drawable.zhong_user_der, imageView).into(imageView);
        } else {
            // replace removes every occurrence of ConnUrls.base. An empty remainder means the URL
            // held only that prefix (for example, paramsUrl equal to ConnUrls.base), and the
            // fallback drawable is loaded instead of requesting it.
            if (paramsUrl.contains(ConnUrls.base)) {
                String none = paramsUrl.replace(ConnUrls.base, "");
                if(TextUtils.isEmpty(none)){
                    init(context, "", R.drawable.zhong_user_der, imageView).into(imageView);
                }else{
                    // Otherwise the original URL, prefix included, is loaded.
                    init(context, paramsUrl, R.drawable.zhong_user_der, imageView).into(imageView);
                }
            } else {
                init(context, paramsUrl, R.drawable.zhong_user_der, imageView).into(imageView);
            }
        }
    }

    public void lodeCriImageNoCircle(Context context, String paramsUrl, ImageView imageView, int reid,String sex) {
        if (context == null) return;
        lodeCriImageNoCircle(context, paramsUrl, imageView,reid);

    }
    /**
     * Loads the URL with centerCrop and reid on failure. A thumbnail request at 0.1 of the target
     * size runs alongside the full request. Unlike init, it has no fade, no listener and no
     * empty-URL handling.
     */
    public void into(Context context, String paramsUrl, ImageView imageView, int reid) {
        if (context == null) return;

        RequestOptions mOptions = new RequestOptions()
                .error(reid)
                .centerCrop();
        GlideApp.with(context).load(paramsUrl).thumbnail(0.1f).apply(mOptions).into(imageView);


    }
    public void lodeCriImageNoCircle(Context context, String paramsUrl, ImageView imageView, int reid) {
        if (context == null) return;

        // Same rules as the three-argument lodeCriImage, except that the fallback drawable comes
        // from the caller instead of R.drawable.zhong_user_der.
        if (TextUtils.isEmpty(paramsUrl)) {
            init(context, "", reid, imageView).into(imageView);
        } else {
            if (paramsUrl.contains(ConnUrls.base)) {
                String none = paramsUrl.replace(ConnUrls.base, "");
                if(TextUtils.isEmpty(none)){
                    init(context, "", reid, imageView).into(imageView);
                }else{
                    init(context, paramsUrl, reid, imageView).into(imageView);
                }
            } else {
                init(context, paramsUrl, reid, imageView).into(imageView);
            }
        }
    }

    /**
     * 动态设置图片长和宽
     * @param context
     * @param paramsUrl
     * @param imageView
     */
    public void lodeAliCriImage(Context context, String paramsUrl,  ImageView imageView,int reid,int weight,int height) {
        if (context == null) return;

        // override(weight, height) is applied after init's own options on every branch, so for an
        // empty URL it replaces the size that init took from the view.
        RequestOptions mOptions = new RequestOptions()
                .override(weight,height);

        if (TextUtils.isEmpty(paramsUrl)) {
            init(context, "", reid, imageView).apply(mOptions).into(imageView);
        } else {
            // This prefix test uses ConnUrls.base + "/", so a URL equal to ConnUrls.base without
            // the slash fails it and is requested as a normal URL.
            if (paramsUrl.contains(ConnUrls.base + "/")) {
                String none = paramsUrl.replace(ConnUrls.base + "/", "");
                if(TextUtils.isEmpty(none)){
                    init(context, "", reid, imageView).apply(mOptions).into(imageView);
                }else{
                    init(context, paramsUrl, reid, imageView).apply(mOptions).into(imageView);
                }
            } else {
                init(context, paramsUrl, reid, imageView).apply(mOptions).into(imageView);
            }
        }
    }
    /**
     * Same slash-suffixed prefix rule as the sized overload, but without the size override.
     */
    public void lodeAliCriImage(Context context, String paramsUrl, ImageView imageView,int reid) {
        if (context == null) return;
        if (TextUtils.isEmpty(paramsUrl)) {
            init(context, "", reid, imageView).into(imageView);
        } else {
            if (paramsUrl.contains(ConnUrls.base + "/")) {
                String none = paramsUrl.replace(ConnUrls.base + "/", "");
                if(TextUtils.isEmpty(none)){
                    init(context, "", reid, imageView).into(imageView);
                }else{
                    init(context, paramsUrl, reid, imageView).into(imageView);
                }
            } else {
                init(context, paramsUrl, reid, imageView).into(imageView);
            }
        }
    }

    /**
     * @param context
     * @param paramsUrl
     * @param imageView
     */
    public void lodeImage(Context context, String paramsUrl, ImageView imageView, int reid) {
        if (context == null) return;
        // No empty-URL or prefix checks are made here; init alone decides between the fallback
        // drawable and the URL.
        init(context, paramsUrl, reid, imageView).into(imageView);
    }

    /**
     * @param context
     * @param paramsUrl
     * @param reid
     * @return 初始化网络请求
     */
    public RequestBuilder init(Context context, String paramsUrl, int reid, ImageView imageView) {
        // Returns null only for a null context. Every caller in this class checks the context
        // first, so none of them calls into on a null builder.
        if (context == null) return null;

        RequestBuilder requestBuilder = null;
        // Empty URL: loads reid itself, sized from the view's current getWidth and getHeight, so a
        // view not yet laid out supplies whatever size it reports at that moment.
        if (TextUtils.isEmpty(paramsUrl)) {

            RequestOptions mOptions = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .skipMemoryCache(false);

            requestBuilder = GlideApp.with(context).load(reid).transition(GenericTransitionOptions.with(R.anim.fade_in)).apply(mOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide's default behaviour for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // After the drawable arrives, a RoundImageView gets its own radius value set
                    // on it again.
                    if (imageView instanceof RoundImageView) {
                        ((RoundImageView) imageView).setRectAdius(((RoundImageView) imageView).getRect_adius());
                    }
                    return false;
                }
            }).thumbnail(0.1f);
        } else {
            // With a URL, reid serves as the error drawable, and skipMemoryCache(false) keeps
            // Glide's memory cache in use.
            RequestOptions mOptions = new RequestOptions()
                    .error(reid)
                    .skipMemoryCache(false);


            requestBuilder = GlideApp.with(context).load(paramsUrl).transition(GenericTransitionOptions.with(R.anim.fade_in)).apply(mOptions).thumbnail(0.1f).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure this also sets reid directly on the view, in addition to the
                    // error drawable from the options.
                    imageView.setImageResource(reid);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (imageView instanceof RoundImageView) {
                        ((RoundImageView) imageView).setRectAdius(((RoundImageView) imageView).getRect_adius());
                    }
                    return false;
                }
            });

        }
        return requestBuilder;
    }


}

/*
 * Adapts the image picker library's ImageLoader interface to Glide and to a local album cache.
 * Grid thumbnails go through GlideUtils.lodeImage. Previews choose a loader by path: device
 * storage paths use AlbumBitmapCacheHelper, and paths containing ConnUrls.base use GlideApp with a
 * fade started by hand. Both preview routes show the progress bar first and hide it once a bitmap
 * or a failure arrives.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.loader.ImageLoader;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;

public class GlideImageLoader implements ImageLoader {

    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
        // The requested width and height are not passed on; GlideUtils.init sizes only its
        // empty-path fallback, and it takes that size from the view itself.
        GlideUtils.getInstance().lodeImage(activity,path,imageView,R.drawable.zhong_qinhe_guiji_moren);
    }

    @Override
    public void displayImagePreview(final Activity activity, String path, final ImageView imageView,final ProgressBar progressBar, int width, int height) {

        // A path that matches neither this test nor the ConnUrls.base test starts no load, so the
        // view and the progress bar are left as they were.
        if(path.contains("/storage/emulated")){
            progressBar.setVisibility(View.VISIBLE);
            AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(path);
            AlbumBitmapCacheHelper.getInstance().addPathToShowlist(path);
            // The return value is checked below, so a bitmap can come back at once; the callback
            // covers a bitmap that arrives later.
            Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(path, 0, 0, new AlbumBitmapCacheHelper.ILoadImageCallback() {
                @Override
                public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // A missing bitmap sets R.drawable.zhong_qinhe_guiji_moren as the
                        // background, not as the image source, so an image drawable already in the
                        // view stays drawn on top of it.
                        imageView.setBackground(activity.getResources().getDrawable(R.drawable.zhong_qinhe_guiji_moren));
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }, 0);
            // When the bitmap comes back at once, it is shown right away and the spinner is hidden
            // without waiting for the callback.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            }
        }else if(path.contains(ConnUrls.base)||path.contains(ConnUrls.base + "/")){

            progressBar.setVisibility(View.VISIBLE);

            // skipMemoryCache(true) makes every preview decode again instead of reusing Glide's
            // in-memory copy; centerInside keeps the whole image within the target bounds.
            GlideApp
                    .with(activity)
                    .asBitmap()                          //设置类型
                    .load(path)      //设置图片路径
                    .skipMemoryCache(true)
                    .centerInside()
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))      //渐变
                    .into(new SimpleTarget<Bitmap>() {
                        // A SimpleTarget receives the bitmap instead of an ImageView target, so
                        // the transition argument goes unused and the fade_in animation is started
                        // by hand below.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A null or finishing activity drops the result, so nothing is drawn
                            // into a screen that is closing.
                            if (activity==null ||activity.isFinishing() ){
                                return;
                            }else {
                                imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                                progressBar.setVisibility(View.GONE);
                                imageView.setImageBitmap(resource);
                            }
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            progressBar.setVisibility(View.GONE);
                            // As in the local branch, a failure sets the fallback drawable as the
                            // background rather than as the image.
                            imageView.setBackground(activity.getResources().getDrawable(R.drawable.zhong_qinhe_guiji_moren));
                        }
                    });
        }
    }



    @Override
    public void clearMemoryCache() {
    }
}

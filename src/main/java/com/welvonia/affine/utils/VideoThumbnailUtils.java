/*
 * Produces and displays video thumbnails. loadVideoScreenshot hands a uri to Glide with a fade-in
 * and an error drawable. The setVideoImage variants look a path up in ImageCacheUtils memory, then
 * in local storage; on a miss they extract a frame on a new thread and post the result back with
 * runOnUiThread. getVideoThumbnail picks the extraction route, either a server path through
 * createVideoThumbnail or an existing local file through MediaMetadataRetriever. compressImage
 * separately lowers JPEG quality in steps until the encoding is about 100 KB or less.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.view.RoundImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Hashtable;

public class VideoThumbnailUtils {
    /**
     * frameTimeMicros is the wanted frame position in microseconds. disk chooses between
     * DiskCacheStrategy.ALL and Glide's default caching.
     */
    public static void loadVideoScreenshot(final Context context, String uri, final ImageView imageView, long frameTimeMicros, boolean disk) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame nearest the given time even when it is not a sync
        // frame, which needs more decoding than a sync-frame lookup.
        requestOptions.set(VideoDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap bitmap = toTransform;
                return bitmap;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // Mixing the package name and a fixed suffix into the digest gives this
                    // transformation its own disk-cache entries. An encoding failure only prints a
                    // stack trace.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (disk) {

            // With ALL, both the fetched data and the decoded resource are kept on disk, so later
            // loads of the same uri can skip the fetch.
            GlideApp.with(context)

                    .load(uri)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.zhong_qinhe_guiji_moren)

                    .listener(new RequestListener<Drawable>() {
                                  @Override
                                  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                      // Returning false lets Glide go on to show the error
                                      // drawable.
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                      // Fades the view in and re-applies a RoundImageView's own
                                      // corner radius. Returning false still lets Glide put the
                                      // drawable into the view.
                                      imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                                      if (imageView instanceof RoundImageView) {
                                          ((RoundImageView) imageView).setRectAdius(((RoundImageView) imageView).getRect_adius());
                                      }
                                      return false;
                                  }
                              }
                    )

                    .transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);

        } else {
            // Same request as the disk branch but without a disk strategy, so Glide's default
            // caching applies.
            GlideApp.with(context)

                    .load(uri).skipMemoryCache(false)
                    .error(R.drawable.zhong_qinhe_guiji_moren)


                    .listener(new RequestListener<Drawable>() {
                                  @Override
                                  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                      imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));

                                      if (imageView instanceof RoundImageView) {
                                          ((RoundImageView) imageView).setRectAdius(((RoundImageView) imageView).getRect_adius());
                                      }
                                      return false;
                                  }
                              }
                    )

                    .transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);

        }
    }


    /**
     * Lookup order is memory, then local storage, then extraction. A local hit is also copied into
     * memory, so the next call for the same path is served from there.
     */
    public static void setVideoImage(final Activity activity, final ImageView imageView, final String path) {
        final ImageCacheUtils instance = ImageCacheUtils.getInstance();
        if (instance.getBitmapFromMemory(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromMemory(path));
        } else if (instance.getBitmapFromLocal(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromLocal(path));
            instance.setBitmapToMemory(path, instance.getBitmapFromLocal(path));
        } else {
            new Thread() {
                @Override
                public void run() {
                    // Extraction runs off the UI thread because MediaMetadataRetriever may read a
                    // file or a network stream. The view's size is read here and is 0 if the view
                    // has not been laid out yet.
                    final Bitmap videoThumbnail = getVideoThumbnail(path, imageView.getWidth(), imageView.getHeight());
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished while the frame was being
                                // extracted; in that case, or when no frame was found, nothing is
                                // shown or cached.
                                if (imageView != null && !activity.isFinishing() && videoThumbnail != null) {
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The frame is re-encoded as lossless PNG bytes for Glide,
                                    // while the Bitmap itself goes into both caches.
                                    videoThumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    byte[] bytes = baos.toByteArray();

                                    Glide.with(activity).load(bytes).into(imageView);
                                    instance.setBitmapToMemory(path, videoThumbnail);
                                    instance.setBitmapToLocal(path, videoThumbnail);
                                }
                            }
                        });
                    }
                }
            }.start();
        }
    }


    /**
     * Same lookup as setVideoImage, but a local hit is not copied to memory, and an extracted
     * frame is shown directly without being stored, so each later call extracts it again.
     */
    public static void setVideoImage1(final Activity activity, final ImageView imageView, final String path) {
        final ImageCacheUtils instance = ImageCacheUtils.getInstance();
        if (instance.getBitmapFromMemory(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromMemory(path));
        } else if (instance.getBitmapFromLocal(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromLocal(path));
        } else {
            new Thread() {
                @Override
                public void run() {
                    final Bitmap videoThumbnail = getVideoThumbnail(path, imageView.getWidth(), imageView.getHeight());
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imageView != null && !activity.isFinishing() && videoThumbnail != null) {
                                    imageView.setImageBitmap(videoThumbnail);
                                }
                            }
                        });
                    }
                }
            }.start();
        }
    }

    public static void setVideoImage2(final Activity activity, final ImageView imageView, final String path, final String tag) {
        final ImageCacheUtils instance = ImageCacheUtils.getInstance();
        if (instance.getBitmapFromMemory(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromMemory(path));
        } else if (instance.getBitmapFromLocal(path) != null) {
            imageView.setImageBitmap(instance.getBitmapFromLocal(path));
            instance.setBitmapToMemory(path, instance.getBitmapFromLocal(path));
        } else {
            // Clears the view first so a reused view does not keep showing a previous video's
            // frame while extraction runs.
            imageView.setImageBitmap(null);
            new Thread() {
                @Override
                public void run() {
                    final Bitmap videoThumbnail = getVideoThumbnail(path, imageView.getWidth(), imageView.getHeight());

                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Shows whatever extraction returned, null included, and hands
                                // that same value to both cache setters; whether the activity is
                                // finishing is not checked here.
                                imageView.setImageBitmap(videoThumbnail);

                                instance.setBitmapToMemory(path, videoThumbnail);
                                instance.setBitmapToLocal(path, videoThumbnail);
                            }
                        });
                    }
                }
            }.start();
        }
    }


    /***
     * 获得视频缩略图
     */
    public static Bitmap getVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        // Paths containing ConnUrls.base followed by "/" are treated as server URLs; every other
        // path is treated as a local file.
        if (filePath.contains(ConnUrls.base + "/")) {
            bitmap = createVideoThumbnail(
                    filePath,
                    width,
                    height);
        } else {

            File file = new File(filePath);
            // A missing local file returns null without creating a data source.
            if (file.exists()) {
                android.media.MediaMetadataRetriever media = new android.media.MediaMetadataRetriever();
                try {
                    media.setDataSource(filePath);
                    // With no arguments, getFrameAtTime lets the retriever choose a representative
                    // frame. A RuntimeException from a bad source leaves bitmap null.
                    bitmap = media.getFrameAtTime();
                } catch (RuntimeException ex) {
                    // no frame available
                } finally {
                    try {
                        // Release sits in finally so the retriever is freed on every path. Errors
                        // while releasing are ignored, so a frame already read is still returned.
                        media.release();
                    } catch (RuntimeException | java.io.IOException ex) {
                        // Ignore failures while cleaning up.
                    }
                }
            }

        }

        return bitmap;
    }


    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The overload with a headers map accepts network URLs; the empty HashMap adds no
                // headers.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // Any read failure leaves bitmap null, which callers treat as no thumbnail.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // no frame available
        } catch (RuntimeException ex) {
            // no frame available
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Reads the sync frame closest to time 0 and sizes the result according to kind.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Only these three schemes use the header-map overload; anything else is passed as a
            // plain path.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // OPTION_CLOSEST_SYNC at time 0 returns the key frame nearest the start, so
            // intermediate frames need not be decoded.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }

        if (bitmap == null) {
            return null;
        }

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // Scales so the longer side becomes 512 while keeping the aspect ratio. A 1920x1080
            // frame gives scale 512/1920 ≈ 0.267, w 512 and h round(288.0) = 288. Frames of 512 or
            // less pass through unchanged.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND crops and scales to 96x96 and recycles the full frame. Any other kind
            // returns the frame at its original size.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    96,
                    96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 通过压缩图片的质量压缩图片，直到不大于100kb。
     */
    public static Bitmap compressImage(Bitmap image) {
        // The first pass is a quality-100 JPEG, so an image already under the limit is returned
        // without further quality loss.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The size test uses whole kilobytes, so any encoding below 101 × 1024 = 103424 bytes ends
        // the loop. Quality then runs 90, 80, … 0; after the quality-0 pass options becomes -10
        // and the loop stops even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding yields a new Bitmap with the original pixel dimensions; only the JPEG quality
        // loss carries over, so its memory size is not reduced.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }


}

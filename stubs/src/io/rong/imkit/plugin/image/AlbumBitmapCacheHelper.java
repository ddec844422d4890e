// Stand-in for RongCloud IMKit's AlbumBitmapCacheHelper: loads scaled bitmaps from file paths off the main thread, with a memory cache.
package io.rong.imkit.plugin.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.SampledBitmap;

/**
 * getBitmap answers a cached bitmap at once; otherwise it answers null, decodes the file in the
 * background and calls back on the main thread, but only while the path is in the show list.
 * A width or height of 0 means the screen size.
 */
public class AlbumBitmapCacheHelper {
    private static AlbumBitmapCacheHelper instance;

    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Set<String> mShowList = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService mLoader = Executors.newSingleThreadExecutor();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }

    public static synchronized AlbumBitmapCacheHelper getInstance() {
        if (instance == null) {
            instance = new AlbumBitmapCacheHelper();
        }
        return instance;
    }

    public void addPathToShowlist(String path) {
        mShowList.add(path);
    }

    public void removePathFromShowlist(String path) {
        mShowList.remove(path);
    }

    public Bitmap getBitmap(final String path, int width, int height, final ILoadImageCallback callback, final Object... objects) {
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        final String key = path + "@" + width + "x" + height;
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            return cached;
        }
        final int reqWidth = width;
        final int reqHeight = height;
        mLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = SampledBitmap.decodeSampled(path, reqWidth, reqHeight);
                if (bitmap != null) {
                    mCache.put(key, bitmap);
                }
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && mShowList.contains(path)) {
                            callback.onLoadImageCallBack(bitmap, path, objects);
                        }
                    }
                });
            }
        });
        return null;
    }
}

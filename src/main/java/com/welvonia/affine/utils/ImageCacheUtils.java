/*
 * Caches bitmaps by source path, both in memory through an LRU and as PNG files in the app's cache
 * under "image_cache". The singleton is created on first use; the memory and file layers are read
 * and written separately by callers.
 */
package com.welvonia.affine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.welvonia.affine.QinHeApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 图片（视频缩略图）的内存缓存和本地缓存，key 为原路径
 */
public class ImageCacheUtils {
    private static ImageCacheUtils instance;

    private final LruCache<String, Bitmap> memoryCache;

    private ImageCacheUtils() {
        // Both the limit and sizeOf are in bytes, so the cache holds up to one eighth of the heap
        // limit.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageCacheUtils getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtils();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemory(String path) {
        return path == null ? null : memoryCache.get(path);
    }

    public void setBitmapToMemory(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            memoryCache.put(path, bitmap);
        }
    }

    public Bitmap getBitmapFromLocal(String path) {
        File file = localFile(path);
        // A missing file gives null; decodeFile also returns null for a file it cannot decode.
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void setBitmapToLocal(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = localFile(path);
        // Creates the directory on first write; an existing directory is fine.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Removes a partly created file so a later read does not find it.
            file.delete();
        } finally {
            IOUtilsZ.closeSilently(out);
        }
    }

    private static File localFile(String path) {
        File dir = new File(QinHeApp.getContext().getCacheDir(), "image_cache");
        // nameUUIDFromBytes gives the same name for the same path every time. A null path is
        // hashed as the text "null".
        return new File(dir, UUID.nameUUIDFromBytes(String.valueOf(path).getBytes()).toString());
    }
}

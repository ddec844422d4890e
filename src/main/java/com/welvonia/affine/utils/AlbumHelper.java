/*
 * Groups every image in the device's external media store into folder buckets, and attaches each
 * image's thumbnail path when one exists. A single shared instance caches the grouping after the
 * first build. init must supply a ContentResolver before anything can be read, and later init
 * calls keep the first one.
 */
package com.welvonia.affine.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welvonia.affine.bean.ImageBucket;
import com.welvonia.affine.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统相册，按文件夹分组
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    private ContentResolver resolver;
    private final Map<String, ImageBucket> bucketMap = new LinkedHashMap<>();
    private boolean built;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /**
     * @param refresh true 时重新读取相册
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // Without a resolver, build leaves built false, so each call retries until init has run.
        if (refresh || !built) {
            build();
        }
        // The returned list is new, so callers can change it without touching the cache, but the
        // bucket objects inside it are shared.
        return new ArrayList<>(bucketMap.values());
    }

    private void build() {
        // Clearing first keeps a refresh from adding each image a second time.
        bucketMap.clear();
        if (resolver == null) {
            return;
        }
        Map<String, String> thumbnails = new HashMap<>();
        Cursor thumb = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (thumb != null) {
            while (thumb.moveToNext()) {
                // Maps image id to thumbnail path. An image with no row here later gets a null
                // thumbnailPath.
                thumbnails.put(thumb.getString(0), thumb.getString(1));
            }
            IOUtilsZ.closeSilently(thumb);
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // Rows arrive newest first, and the LinkedHashMap keeps buckets in first-seen order.
            // So images A (folder X), B (folder Y) and C (folder X) give X holding A and C,
            // followed by Y holding B. Column indexes follow the projection order.
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(2);
                ImageBucket bucket = bucketMap.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<>();
                    bucketMap.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                item.thumbnailPath = thumbnails.get(item.imageId);
                bucket.imageList.add(item);
                bucket.count++;
            }
            IOUtilsZ.closeSilently(cursor);
        }
        // This is set even when the image query returned null, so an empty result stays cached
        // until a refresh is requested.
        built = true;
    }
}

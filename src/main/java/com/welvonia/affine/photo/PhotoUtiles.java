package com.welvonia.affine.photo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.IOUtilsZ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the local photo and video picker: the album list (PhotoAlbunmDialogFragment), the grid
 * (LXYPhotoActivity) and the viewer share the selection kept here. The instance that opened the
 * picker last receives the result through its OnCallBack.
 */
public class PhotoUtiles {

    public interface OnCallBack {
        void onSussce(List<PhotoBean> list);

        void onErr();
    }

    /**
     * The album or folder shown by the grid. LXYPhotoActivity.start puts its list here.
     */
    public static ArrayList<PhotoBean> data = new ArrayList<>();
    /**
     * The selection, in picking order; each bean's pointer is its 1-based place here.
     */
    private static ArrayList<PhotoBean> list = new ArrayList<>();
    /**
     * How many items may be picked.
     */
    private static int num = 0;
    /**
     * The instance that opened the picker last.
     */
    private static PhotoUtiles current;

    private OnCallBack callBack;
    private int cropWidth = 0;
    private int cropHeight = 0;

    public PhotoUtiles(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public static PhotoUtiles newInstance() {
        return current;
    }

    public static ArrayList<PhotoBean> getList() {
        return list;
    }

    /**
     * Puts back a selection (the album list's cancel restores the one it opened with) and
     * renumbers it.
     */
    public static void setList(ArrayList<PhotoBean> selection) {
        ArrayList<PhotoBean> copy = new ArrayList<>(selection);
        for (PhotoBean bean : list) {
            bean.setPointer(0);
        }
        list.clear();
        list.addAll(copy);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPointer(i + 1);
        }
    }

    public static int getNum() {
        return num;
    }

    /**
     * Drops the picked item at position (the caller removed it from its own list) and renumbers
     * those after it.
     */
    public static void paixu(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position).setPointer(0);
        for (int i = position; i < list.size(); i++) {
            list.get(i).setPointer(i + 1);
        }
    }

    /**
     * A new MediaStore image entry for the camera to write into; where MediaStore takes no entry,
     * a file in the app's pictures folder.
     */
    public static Uri createImagePathUri(Activity activity) {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            dir.mkdirs();
            uri = Uri.fromFile(new File(dir, name));
        }
        return uri;
    }

    /**
     * Asks for the picked image to be cut to this size (centre part with this aspect ratio,
     * scaled down to it). A size of 0 leaves the image as it is.
     */
    public PhotoUtiles crop(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    /**
     * Opens the album list for picking up to max images. Another instance's selection is
     * dropped; this instance's own earlier picks stay selected.
     */
    public void showDialog(BaseActivity activity, int max) {
        open(max);
        PhotoAlbunmDialogFragment.start(activity);
    }

    /**
     * Opens the grid over every video, for picking one.
     */
    public void startVideo(Activity activity) {
        open(1);
        list.clear();
        ArrayList<PhotoBean> videos = new ArrayList<>();
        Cursor c = null;
        try {
            c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null || !new File(path).exists()) continue;
                PhotoBean bean = new PhotoBean(new File(path));
                bean.setTime(c.getLong(1));
                videos.add(bean);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        LXYPhotoActivity.start(activity, 1, videos, true);
    }

    /**
     * From the album list's "全部" row: the grid over every image. The album list closes; leaving
     * the grid without picking opens it again.
     */
    public void startAll(Activity activity) {
        ArrayList<PhotoBean> images = images(activity, null);
        PhotoAlbunmDialogFragment.finishs();
        LXYPhotoActivity.startAll(activity, num, images);
    }

    /**
     * From a folder row of the album list: the grid over the images of that folder.
     */
    public void startFile(Activity activity, String dir) {
        LXYPhotoActivity.start(activity, num, images(activity, dir), false);
    }

    /**
     * The picker is done: its screens close and the callback gets the picked items (the cropped
     * copy when a crop size was given).
     */
    public void onSussce(List<PhotoBean> beans) {
        ArrayList<PhotoBean> result = new ArrayList<>(beans);
        LXYPhotoActivity.finishs();
        PhotoAlbunmDialogFragment.finishs();
        if (cropWidth > 0 && cropHeight > 0 && result.size() > 0) {
            File cropped = crop(QinHeApp.getContext(), result.get(0).getFile(), cropWidth, cropHeight);
            if (cropped == null) {
                if (callBack != null) callBack.onErr();
                return;
            }
            result.clear();
            result.add(new PhotoBean(cropped));
        }
        if (callBack != null) callBack.onSussce(result);
    }

    /**
     * Hosts pass every result on. The picker screens are started without asking for a result and
     * report through onSussce, and cropping runs here, so no result is awaited.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void open(int max) {
        if (current != this) {
            setList(new ArrayList<PhotoBean>());
        }
        current = this;
        num = max;
    }

    /**
     * jpeg and png images, newest first, only those directly in dir when it is given. Position 0
     * holds an empty bean: the grid shows the camera there.
     */
    private static ArrayList<PhotoBean> images(Context context, String dir) {
        ArrayList<PhotoBean> images = new ArrayList<>();
        images.add(new PhotoBean(null));
        Cursor c = null;
        try {
            c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "= ?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null) continue;
                File file = new File(path);
                if (!file.exists()) continue;
                if (dir != null && dir.length() != 0 && (file.getParentFile() == null || !dir.equals(file.getParentFile().getAbsolutePath()))) {
                    continue;
                }
                images.add(new PhotoBean(file));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        return images;
    }

    /**
     * Cuts the largest centred part with the aspect ratio width:height, scales it down to
     * width x height when it is larger, and writes it as JPEG to the app's cache folder. Returns
     * null when the image can't be read or written.
     */
    private static File crop(Context context, File src, int width, int height) {
        if (src == null || !src.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        // Halve while the decoded image would still be at least twice the wanted size.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = (int) ((long) w * height / width);
        if (h > bitmap.getHeight()) {
            h = bitmap.getHeight();
            w = (int) ((long) h * width / height);
        }
        w = Math.max(1, w);
        h = Math.max(1, h);
        Bitmap part = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (w > width) {
            part = Bitmap.createScaledBitmap(part, width, height, true);
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!part.compress(Bitmap.CompressFormat.JPEG, 90, stream)) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtilsZ.closeSilently(stream);
        }
        return out;
    }
}
